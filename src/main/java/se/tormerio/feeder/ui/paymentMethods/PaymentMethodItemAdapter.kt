/*
 * Shows one saved payment method as a row in a FlexibleAdapter list. Binding loads the method's
 * image, shows its identifier, and turns the row's remove button on or off depending on whether
 * the method has a token. A remove click passes that token to the optional listener. Equality and
 * hashing use only identifier and token, so the adapter treats rows with the same pair as the same
 * item.
 */
package se.tormerio.feeder.ui.paymentMethods

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import se.tormerio.feeder.R
import se.tormerio.feeder.databinding.PaymentMethodItemBinding
import se.tormerio.feeder.model.PaymentMethod

/**
 * If listener is null, tapping remove does nothing, because the call goes through listener?.
 */
class PaymentMethodItemAdapter(val info: PaymentMethod,
                               val listener: OnPaymentActionClickListener? = null):

    AbstractFlexibleItem<PaymentMethodItemAdapter.ViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.payment_method_item
    }

    /**
     * The row's contentView, which comes from FlexibleViewHolder, is the view that bindViewHolder
     * binds to.
     */
    class ViewHolder(val view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ViewHolder?, position: Int,
        payloads: MutableList<Any>?
    ) {

        holder?.view

        holder?.contentView?.let {
            val binding = PaymentMethodItemBinding.bind(it)
            // The image is cached on disk in both its original and its transformed form
            // (DiskCacheStrategy.ALL).
            Glide.with(it.context)
                .load(info.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.ivPaymentMethodURL)

            binding.tvPaymentMethod.text = info.identifier

            // Only methods with a token can be removed; the rest are shown greyed out
            if (info.token != null) {
                // Both branches set the overlay and button state, because recycled rows keep
                // whatever a previous bind left on them.
                binding.overlayView.visibility = View.GONE
                binding.btnRemovePayment.isEnabled = true
                binding.btnRemovePayment.setOnClickListener {
                    listener?.onRemoveClick(info.token)
                }
            } else {
                binding.overlayView.visibility = View.VISIBLE
                binding.btnRemovePayment.isEnabled = false
            }

        }
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): ViewHolder {

        return ViewHolder(view, adapter)
    }

    /**
     * Works with the SINGLE selection mode the activity sets on its adapter.
     */
    override fun isSelectable(): Boolean {
        return true
    }

    /**
     * Fields other than identifier and token, such as imageUrl, are ignored, so two methods that
     * differ only in image are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PaymentMethodItemAdapter) {
            other.info.identifier == this.info.identifier && other.info.token == this.info.token
        } else {
            false
        }
    }

    /**
     * Hashes the same two fields equals compares, so equal items always have equal hash codes.
     */
    override fun hashCode(): Int {
        return listOf(this.info.identifier, this.info.token).hashCode()
    }

}
