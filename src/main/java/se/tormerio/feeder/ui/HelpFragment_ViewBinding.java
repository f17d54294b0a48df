/*
 * Connects a HelpFragment to its inflated layout. The constructor looks up four views by id and
 * stores them in the fragment's faqView, webView, emailView and addressView fields. It also sends
 * each view's clicks to openFaq, openWeb, openEmail or openAddress. Each view is also kept in a
 * private field so that unbind can later detach its listener. unbind clears the fragment fields
 * and the listeners, and may succeed only once per instance.
 */
package se.tormerio.feeder.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import se.tormerio.feeder.R;
import se.tormerio.feeder.ui.view.ContactItemView;

public class HelpFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private HelpFragment target;

  private View faqClickable;

  private View webClickable;

  private View emailClickable;

  private View addressClickable;

  @UiThread
  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception that names the field and method when the layout has no view with
    // this id, instead of leaving faqView null.
    view = Utils.findRequiredView(source, R.id.faq, "field 'faqView' and method 'openFaq'");
    target.faqView = Utils.castView(view, R.id.faq, "field 'faqView'", TextView.class);
    faqClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFaq();
      }
    });
    view = Utils.findRequiredView(source, R.id.web_contact, "field 'webView' and method 'openWeb'");
    target.webView = Utils.castView(view, R.id.web_contact, "field 'webView'", ContactItemView.class);
    webClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openWeb();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_contact, "field 'emailView' and method 'openEmail'");
    target.emailView = Utils.castView(view, R.id.email_contact, "field 'emailView'", ContactItemView.class);
    emailClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_contact, "field 'addressView' and method 'openAddress'");
    target.addressView = Utils.castView(view, R.id.address_contact, "field 'addressView'", ContactItemView.class);
    addressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqView = null;
    target.webView = null;
    target.emailView = null;
    target.addressView = null;

    faqClickable.setOnClickListener(null);
    faqClickable = null;
    webClickable.setOnClickListener(null);
    webClickable = null;
    emailClickable.setOnClickListener(null);
    emailClickable = null;
    addressClickable.setOnClickListener(null);
    addressClickable = null;
  }
}
