/*
 * Handles the screen's access rights: it sends add, approve and delete requests on backgroundScope
 * and reports each outcome as a Boolean LiveData, and it loads the signed-in user into
 * currentUser. prepareAccessData splits that user's access rights into four lists, by direction
 * and by whether they are approved. The prepare*ItemData methods wrap those lists in list-item
 * adapters. The calls depend on order: getUserData posts the user asynchronously, so
 * prepareAccessData only sees it once currentUser holds a value, and the item builders only see
 * the lists that prepareAccessData has already set.
 */
package se.tormerio.feeder.ui.accessShare

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import se.valrira.lroi.auth.model.DUser
import se.tormerio.feeder.model.accessInvitations.AddAccessRightResourceRequest
import se.tormerio.feeder.model.accessInvitations.ApproveAccessRightRequest
import se.tormerio.feeder.model.accessInvitations.DeleteAccessRightResourceRequest
import se.tormerio.feeder.rest.FeederApi
import se.tormerio.feeder.rest.NetworkConstants
import se.tormerio.feeder.ui.BaseViewModel
import se.tormerio.feeder.ui.accessShare.connections.ConnectionsItemAdapter
import se.tormerio.feeder.ui.accessShare.connections.OnConnectionItemClickListener
import se.tormerio.feeder.ui.accessShare.invitations.InvitationsItemAdapter
import se.tormerio.feeder.ui.accessShare.invitations.OnInvitationItemClickListener
import se.tormerio.feeder.utils.CrashlyticsLogger
import se.tormerio.feeder.utils.LiveDataEvent

class AccessShareVM(private val api: FeederApi, private val logger: CrashlyticsLogger) : BaseViewModel() {

    val isAccessShareAdded = MutableLiveData<Boolean>()
    val isAccessShareDeleted = MutableLiveData<Boolean>()
    val isAccessShareApproved = MutableLiveData<Boolean>()
    var currentUser = MutableLiveData<DUser?>()
    /**
     * One event for each failed getUserData, so the progress shown for it can end.
     */
    val onUserDataError = MutableLiveData<LiveDataEvent<Exception>>()

    var connectionsToMyDevices = MutableLiveData<List<DUser.AccessRight>>()
    var connectionsToOtherDevices = MutableLiveData<List<DUser.AccessRight>>()
    var invitationsReceived = MutableLiveData<List<DUser.AccessRight>>()
    var invitationsSent = MutableLiveData<List<DUser.AccessRight>>()
    /**
     * Names of the AccessRightType enum constants, in declaration order.
     */
    var roles = AddAccessRightResourceRequest.AccessRightType.values().map { it.name }

    fun addAccessRightInvitation(addAccessRightRequest: AddAccessRightResourceRequest) {
        backgroundScope.launch {
            try {
                val response = api.addAccessRightResource(addAccessRightRequest)
                // SUCCESS_STATUS_CODE posts true, and any status from ERROR_STATUS_CODE upward
                // posts false. Any other status posts nothing, so observers get no value for that
                // call.
                when (response.status) {
                    NetworkConstants.SUCCESS_STATUS_CODE -> isAccessShareAdded.postValue(true)
                    in NetworkConstants.ERROR_STATUS_CODE..Int.MAX_VALUE -> isAccessShareAdded.postValue(false)
                }
            } catch (e: Exception) {
                // A thrown exception posts the same false as an error status, so observers cannot
                // tell a failed call from a rejected one.
                isAccessShareAdded.postValue(false)
                logger.logE(e)
            }
        }
    }

    fun approveAccess(approveAccessRightRequest: ApproveAccessRightRequest) {
        backgroundScope.launch {
            try {
                val response = api.approveAccessRightInvitation(approveAccessRightRequest)
                // Same status mapping as in addAccessRightInvitation, reported through
                // isAccessShareApproved.
                when (response.status) {
                    NetworkConstants.SUCCESS_STATUS_CODE -> isAccessShareApproved.postValue(true)
                    in NetworkConstants.ERROR_STATUS_CODE..Int.MAX_VALUE -> isAccessShareApproved.postValue(false)
                }
            } catch (e: Exception) {
                isAccessShareApproved.postValue(false)
                logger.logE(e)
            }
        }
    }

    fun deleteAccess(deleteAccessRightRequest: DeleteAccessRightResourceRequest) {
        backgroundScope.launch {
            try {
                val response = api.deleteAccessRightResource(deleteAccessRightRequest)
                // Same status mapping as in addAccessRightInvitation, reported through
                // isAccessShareDeleted.
                when (response.status) {
                    NetworkConstants.SUCCESS_STATUS_CODE -> isAccessShareDeleted.postValue(true)
                    in NetworkConstants.ERROR_STATUS_CODE..Int.MAX_VALUE -> isAccessShareDeleted.postValue(false)
                }
            } catch (e: Exception) {
                isAccessShareDeleted.postValue(false)
                logger.logE(e)
            }
        }
    }

    fun getUserData() {
        backgroundScope.launch {
            try {
                val user = api.getUserMe()
                // postValue runs the update later on the main thread. If prepareAccessData is
                // called right after getUserData, it can still see the previous user or null.
                currentUser.postValue(user)
            } catch (e: Exception) {
                // On failure currentUser keeps its previous value.
                onUserDataError.postValue(LiveDataEvent(e))
                logger.logE(e)
            }
        }
    }

    fun prepareAccessData() {
        // With no user loaded this does nothing, and the four lists keep their earlier values.
        currentUser.value?.let { user ->
            val connectionsToMyDevices = mutableListOf<DUser.AccessRight>()
            val connectionsToOtherDevices = mutableListOf<DUser.AccessRight>()
            val invitationsReceived = mutableListOf<DUser.AccessRight>()
            val invitationsSent = mutableListOf<DUser.AccessRight>()
            user.getAccessToMe().forEach {
                if (it.getApproved() != null) {
                    connectionsToMyDevices.add(it)
                } else {
                    invitationsSent.add(it)
                }
            }
            user.getAccessToOthers().forEach {
                if (it.getApproved() != null) {
                    connectionsToOtherDevices.add(it)
                } else {
                    invitationsReceived.add(it)
                }
            }
            // These use the value setter, not postValue, so this method must run on the main
            // thread. Each list is replaced whole rather than merged.
            this.connectionsToMyDevices.value = connectionsToMyDevices
            this.connectionsToOtherDevices.value = connectionsToOtherDevices
            this.invitationsReceived.value = invitationsReceived
            this.invitationsSent.value = invitationsSent
        }
    }

    fun prepareConnectionToMeItemData(listener: OnConnectionItemClickListener): List<ConnectionsItemAdapter> {
        // A null list gives an empty result through orEmpty. The only difference from
        // prepareConnectionToOtherItemData is the true flag passed to each adapter.
        return connectionsToMyDevices.value?.map { ConnectionsItemAdapter(it, true, listener) }.orEmpty()
    }

    fun prepareConnectionToOtherItemData(listener: OnConnectionItemClickListener): List<ConnectionsItemAdapter> {
        return connectionsToOtherDevices.value?.map { ConnectionsItemAdapter(it, false, listener) }.orEmpty()
    }

    fun prepareInvitationReceivedItemData(listener: OnInvitationItemClickListener): List<InvitationsItemAdapter> {
        // Same pattern for invitations: true here and false in prepareInvitationSentItemData, with
        // an empty result when the list was never set.
        return invitationsReceived.value?.map { InvitationsItemAdapter(it, true, listener) }.orEmpty()
    }

    fun prepareInvitationSentItemData(listener: OnInvitationItemClickListener): List<InvitationsItemAdapter> {
        return invitationsSent.value?.map { InvitationsItemAdapter(it, false, listener) }.orEmpty()
    }
}
