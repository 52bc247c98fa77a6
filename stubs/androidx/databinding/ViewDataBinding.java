// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime, not served); also answers to the invented short member names (c0, n0, Z, F, X ...).
package androidx.databinding;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final int BINDING_NUMBER_START = BINDING_TAG_PREFIX.length();
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();
    private static Handler uiHandler;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            if (!root.isAttachedToWindow()) {
                root.removeOnAttachStateChangeListener(attachListener);
                root.addOnAttachStateChangeListener(attachListener);
                return;
            }
            executePendingBindings();
        }
    };
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            executePendingBindings();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    private boolean pendingRebind;
    private boolean isExecutingPendingBindings;
    private final LocalListener[] localFieldObservers;
    private final View root;
    protected final DataBindingComponent mBindingComponent;
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private LifecycleEventObserver onStartListener;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = (DataBindingComponent) bindingComponent;
        this.localFieldObservers = new LocalListener[localFieldCount];
        this.root = root;
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("DataBinding must be created in view's UI Thread");
        }
    }

    @Override
    public View getRoot() {
        return root;
    }

    protected void setRootTag(View view) {
        BINDINGS.put(view, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            BINDINGS.put(view, this);
        }
    }

    protected void n0(View view) {
        setRootTag(view);
    }

    static ViewDataBinding getBinding(View v) {
        return v == null ? null : BINDINGS.get(v);
    }

    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int T() {
        return getBuildSdkInt();
    }

    // The generated classes implement one name of each pair below: the plain one or the invented short one.

    public void invalidateAll() {
        Z();
    }

    public void Z() {
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        return X();
    }

    public boolean X() {
        return hasPendingBindings();
    }

    protected void executeBindings() {
        F();
    }

    protected void F() {
        executeBindings();
    }

    public boolean setVariable(int variableId, Object value) {
        return o0(variableId, value);
    }

    public boolean o0(int variableId, Object value) {
        return setVariable(variableId, value);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return d0(localFieldId, object, fieldId);
    }

    protected boolean d0(int localFieldId, Object object, int fieldId) {
        return onFieldChange(localFieldId, object, fieldId);
    }

    public void i(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        if (lifecycleOwner != null && onStartListener != null) {
            lifecycleOwner.getLifecycle().removeObserver(onStartListener);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            if (onStartListener == null) {
                final WeakReference<ViewDataBinding> ref = new WeakReference<>(this);
                onStartListener = (source, event) -> {
                    ViewDataBinding binding = ref.get();
                    if (event == Lifecycle.Event.ON_START && binding != null) {
                        binding.executePendingBindings();
                    }
                };
            }
            owner.getLifecycle().addObserver(onStartListener);
        }
        for (LocalListener listener : localFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(owner);
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void executePendingBindings() {
        if (containingBinding == null) {
            executeBindingsInternal();
        } else {
            containingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (isExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        isExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            isExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        final LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        synchronized (ViewDataBinding.class) {
            if (uiHandler == null) {
                uiHandler = new Handler(Looper.getMainLooper());
            }
        }
        uiHandler.post(rebindRunnable);
    }

    protected void h0() {
        requestRebind();
    }

    public void unbind() {
        for (LocalListener listener : localFieldObservers) {
            if (listener != null) {
                listener.unregister();
            }
        }
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, false);
    }

    protected boolean updateRegistration(int localFieldId, LiveData<?> observable) {
        return updateLiveDataRegistration(localFieldId, observable);
    }

    protected boolean r0(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateRegistration(localFieldId, observable, true);
    }

    protected boolean q0(int localFieldId, LiveData<?> observable) {
        return updateLiveDataRegistration(localFieldId, observable);
    }

    private boolean updateRegistration(int localFieldId, Object observable, boolean liveData) {
        LocalListener listener = localFieldObservers[localFieldId];
        if (observable == null) {
            if (listener != null) {
                listener.unregister();
                localFieldObservers[localFieldId] = null;
                return true;
            }
            return false;
        }
        if (listener != null) {
            if (listener.target == observable) {
                return false;
            }
            listener.unregister();
        }
        listener = new LocalListener(this, localFieldId);
        localFieldObservers[localFieldId] = listener;
        if (lifecycleOwner != null) {
            listener.setLifecycleOwner(lifecycleOwner);
        }
        listener.register(observable, liveData);
        return true;
    }

    /** Watches one observed local field; holds the binding weakly as the library does. */
    private static final class LocalListener extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        private Object target;
        private boolean liveData;
        private WeakReference<LifecycleOwner> owner;

        LocalListener(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
        }

        void register(Object observable, boolean liveData) {
            this.target = observable;
            this.liveData = liveData;
            if (liveData) {
                LifecycleOwner lifecycleOwner = owner == null ? null : owner.get();
                if (lifecycleOwner != null) {
                    ((LiveData<?>) observable).observe(lifecycleOwner, this);
                }
            } else {
                ((Observable) observable).addOnPropertyChangedCallback(this);
            }
        }

        void unregister() {
            if (target == null) {
                return;
            }
            if (liveData) {
                ((LiveData<?>) target).removeObserver(this);
            } else {
                ((Observable) target).removeOnPropertyChangedCallback(this);
            }
            target = null;
        }

        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            LifecycleOwner previous = owner == null ? null : owner.get();
            if (previous == lifecycleOwner) {
                return;
            }
            owner = lifecycleOwner == null ? null : new WeakReference<>(lifecycleOwner);
            if (liveData && target != null) {
                LiveData<?> data = (LiveData<?>) target;
                data.removeObserver(this);
                if (lifecycleOwner != null) {
                    data.observe(lifecycleOwner, this);
                }
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding bound = binding.get();
            if (bound == null) {
                unregister();
            } else if (target == sender) {
                bound.handleFieldChange(localFieldId, sender, propertyId);
            }
        }

        @Override
        public void onChanged(Object value) {
            ViewDataBinding bound = binding.get();
            if (bound == null) {
                unregister();
            } else if (target != null) {
                bound.handleFieldChange(localFieldId, target, 0);
            }
        }
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    public static boolean k0(Boolean boxed) {
        return safeUnbox(boxed);
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    public static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    public static double safeUnbox(Double boxed) {
        return boxed == null ? 0.0 : boxed;
    }

    public static char safeUnbox(Character boxed) {
        return boxed == null ? '\u0000' : boxed;
    }

    public static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    public static int U(View view, int resourceId) {
        return getColorFromResource(view, resourceId);
    }

    public static ColorStateList getColorStateListFromResource(View view, int resourceId) {
        return view.getContext().getColorStateList(resourceId);
    }

    public static <T> T getFromList(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    public static <T extends ViewDataBinding> T Y(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    /**
     * Collects the views of a layout into the binding slots: the root by its "layout/..." tag, the others by
     * their "binding_N" tags, by the ids in viewsWithIds, and the included layouts' bindings at the indexes
     * that includes names.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] c0(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        final int indexInIncludes;
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        final String tag = (objTag instanceof String) ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            final int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0 && isNumeric(tag, underscoreIndex + 1)) {
                final int index = parseTagInt(tag, underscoreIndex + 1);
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            } else {
                indexInIncludes = -1;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int tagIndex = parseTagInt(tag, BINDING_NUMBER_START);
            if (bindings[tagIndex] == null) {
                bindings[tagIndex] = view;
            }
            isBound = true;
            indexInIncludes = includes == null ? -1 : tagIndex;
        } else {
            indexInIncludes = -1;
        }
        if (!isBound) {
            final int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }

        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            final int count = viewGroup.getChildCount();
            int minInclude = 0;
            for (int i = 0; i < count; i++) {
                final View child = viewGroup.getChildAt(i);
                boolean isInclude = false;
                if (indexInIncludes >= 0 && child.getTag() instanceof String) {
                    String childTag = (String) child.getTag();
                    if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
                        // An included layout's root: its binding goes into the slot the includes table names.
                        int includeIndex = findIncludeIndex(childTag, minInclude, includes, indexInIncludes);
                        if (includeIndex >= 0) {
                            isInclude = true;
                            minInclude = includeIndex + 1;
                            final int index = includes.indexes[indexInIncludes][includeIndex];
                            final int layoutId = includes.layoutIds[indexInIncludes][includeIndex];
                            int lastMatchingIndex = findLastMatching(viewGroup, i);
                            if (lastMatchingIndex == i) {
                                bindings[index] = DataBindingUtil.bind(bindingComponent, child, layoutId);
                            } else {
                                final int includeCount = lastMatchingIndex - i + 1;
                                final View[] included = new View[includeCount];
                                for (int j = 0; j < includeCount; j++) {
                                    included[j] = viewGroup.getChildAt(i + j);
                                }
                                bindings[index] = DataBindingUtil.bind(bindingComponent, included, layoutId);
                                i += includeCount - 1;
                            }
                        }
                    }
                }
                if (!isInclude) {
                    mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
                }
            }
        }
    }

    private static int findIncludeIndex(String tag, int minInclude, IncludedLayouts included, int includedIndex) {
        final int slashIndex = tag.indexOf('/');
        final CharSequence layoutName = tag.subSequence(slashIndex + 1, tag.length() - 2);
        final String[] layouts = included.layouts[includedIndex];
        if (layouts == null) {
            return -1;
        }
        for (int i = minInclude; i < layouts.length; i++) {
            if (android.text.TextUtils.equals(layoutName, layouts[i])) {
                return i;
            }
        }
        return -1;
    }

    private static int findLastMatching(ViewGroup viewGroup, int firstIncludedIndex) {
        final View firstView = viewGroup.getChildAt(firstIncludedIndex);
        final String firstViewTag = (String) firstView.getTag();
        final String tagBase = firstViewTag.substring(0, firstViewTag.length() - 1); // don't include the "0"
        final int tagSequenceIndex = tagBase.length();
        final int count = viewGroup.getChildCount();
        int max = firstIncludedIndex;
        for (int i = firstIncludedIndex + 1; i < count; i++) {
            final View view = viewGroup.getChildAt(i);
            final Object objTag = view.getTag();
            final String tag = objTag instanceof String ? (String) objTag : null;
            if (tag != null && tag.startsWith(tagBase)) {
                if (tag.length() == firstViewTag.length() && tag.charAt(tag.length() - 1) == '0') {
                    return max; // a new include of the same layout starts here
                }
                if (isNumeric(tag, tagSequenceIndex)) {
                    max = i;
                }
            }
        }
        return max;
    }

    private static boolean isNumeric(String tag, int startIndex) {
        int length = tag.length();
        if (length == startIndex) {
            return false;
        }
        for (int i = startIndex; i < length; i++) {
            if (!Character.isDigit(tag.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static int parseTagInt(String str, int startIndex) {
        final int end = str.length();
        int val = 0;
        for (int i = startIndex; i < end; i++) {
            val = val * 10 + (str.charAt(i) - '0');
        }
        return val;
    }

    /** Which layouts are included under which binding slot, and the slots their bindings go into. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
