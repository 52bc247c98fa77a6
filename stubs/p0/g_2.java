// Invented library name for androidx.databinding.adapters.TextViewBindingAdapter: a getTextString, f setMaxLength, g setText, i setTextWatcher.
package p0;

import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class g_2 extends TextViewBindingAdapter {
    public static String a(TextView view) {
        return getTextString(view);
    }

    public static void f(TextView view, int value) {
        setMaxLength(view, value);
    }

    public static void g(TextView view, CharSequence text) {
        setText(view, text);
    }

    public static void i(TextView view, BeforeTextChanged before, OnTextChanged on, AfterTextChanged after,
            InverseBindingListener textAttrChanged) {
        setTextWatcher(view, before, on, after, textAttrChanged);
    }
}
