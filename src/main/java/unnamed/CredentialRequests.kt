/*
 * Provides two static handlers whose parameters carry credential requests: a prepared pending
 * handle or a GetCredentialRequest, plus a cancellation signal, an executor and a result callback.
 * Both bodies are empty, so neither one uses the executor or calls the callback.
 */
package unnamed

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PrepareGetCredentialResponse.PendingGetCredentialHandle
import androidx.credentials.exceptions.GetCredentialException
import java.util.concurrent.Executor

object CredentialRequests {
    // Default handling: does nothing
    @JvmStatic
    public fun handlePendingGetCredential(
          provider : CredentialProvider?,
          context : Context,
          pendingGetCredentialHandle : PendingGetCredentialHandle,
          signal : CancellationSignal?,
          executor : Executor,
          callback : CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
                                     )
    {

    }

    // Default handling: does nothing
    @JvmStatic
    public fun handleGetCredentialRequest(
         provider : CredentialProvider?,
         request : GetCredentialRequest,
         signal : CancellationSignal?,
         executor : Executor,
         callback : CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
        )
    {

    }


}
