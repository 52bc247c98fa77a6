/*
 * Abstract holder for a fragment layout with two buttons and two text views; a concrete subclass
 * receives those views through the constructor. inflate builds one through the data binding
 * library with its default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class CancelableFragmentBinding extends ViewDataBinding
{
  public final Button firstButton;

  public final TextView firstText;

  public final Button secondButton;

  public final TextView secondText;

  protected CancelableFragmentBinding(Object bindingComponent, View root, int localFieldCount,
      Button firstButton, TextView firstText, Button secondButton, TextView secondText)
  {
    super(bindingComponent, root, localFieldCount);
    this.firstButton = firstButton;
    this.firstText = firstText;
    this.secondButton = secondButton;
    this.secondText = secondText;
  }

  public static CancelableFragmentBinding inflate(LayoutInflater inflater)
  {
    return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CancelableFragmentBinding inflateInternal(LayoutInflater inflater,
      Object component)
  {
    // Inflates fragment_cancelable with no parent and without attaching it; the cast holds only if
    // that layout's binding class extends this one.
    return (CancelableFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cancelable, null, false,
        component);
  }
}
