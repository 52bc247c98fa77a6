/*
 * Declares the base binding for an interest label layout. It holds no view references, only a
 * nullable InterestLabel that an implementing class binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.InterestLabel;

public abstract class InterestLabelBinding4 extends ViewDataBinding {

    // variables
    @Nullable
    protected InterestLabel interestLabel;

    protected InterestLabelBinding4(@Nullable Object _bindingComponent, @NonNull View _root
            , int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
