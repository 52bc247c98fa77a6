/*
 * Abstract data-binding base for a row that shows one member's name in a TextView. The member
 * object lives in a bindable field: the subclass's setCollectionMember fills it and
 * getCollectionMember reads it back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.collection.CollectionMember;

public abstract class CollectionMemberBinding extends ViewDataBinding {
  @NonNull
  public final TextView memberName;

  @Bindable
  protected CollectionMember mCollectionMember;

  protected CollectionMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView memberName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memberName = memberName;
  }

  public abstract void setCollectionMember(@Nullable CollectionMember collectionMember);

  /**
   * Reads the field directly, so it returns null until the subclass has stored a member there.
   */
  public CollectionMember getCollectionMember() {
    return mCollectionMember;
  }
}
