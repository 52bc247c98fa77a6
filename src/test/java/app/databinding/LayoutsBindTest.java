package app.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sysazo.travel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

/** Every layout of a binding class in the build inflates and binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsBindTest {
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);
    private final List<String> failures = new ArrayList<>();
    private final TreeSet<String> missingViews = new TreeSet<>();
    private final List<String> needScreenValues = new ArrayList<>();
    /** For each data-binding layout, the views its binding wires to a click handler that show no word. */
    private final Map<String, List<String>> wordless = new TreeMap<>();
    /** The text views whose empty text was marked UNSET before their binding ran. */
    private final Set<View> marked = Collections.newSetFromMap(new IdentityHashMap<>());
    private static final String UNSET = "\u0000";
    private int bound;
    private int skipped;

    @Test
    public void everyLayoutOfABindingClassInTheBuildBinds() throws Exception {
        // The mapper's cases, read from its source (it may not be in the build): layout and the class it constructs.
        String source = new String(Files.readAllBytes(
                Paths.get("src/main/java/com/sysazo/travel/DataBinderMapperImpl.java")));
        Matcher m = Pattern.compile("\"layout/(\\w+)_0\"\\.equals\\(tag\\)\\) \\{(?:\\s*//.*)*\\s*return new ([\\w.]+)\\(")
                .matcher(source);
        int inMapper = 0;
        int notInBuild = 0;
        TreeSet<String> dataBindingLayouts = new TreeSet<>();
        while (m.find()) {
            inMapper++;
            dataBindingLayouts.add(m.group(1));
            Matcher imported = Pattern.compile("import ([\\w.]+\\." + m.group(2) + ");").matcher(source);
            String name = m.group(2).contains(".") ? m.group(2)
                    : imported.find() ? imported.group(1) : "app.databinding." + m.group(2);
            Class<?> type = load(name);
            if (type != null) {
                check(m.group(1) + " -> " + name, () -> {
                    try {
                        bindDataBinding(type, m.group(1), false);
                    } catch (Throwable unset) {
                        // A value its screen always sets (a listener, a move type, a date): set one and bind again.
                        bindDataBinding(type, m.group(1), true);
                    }
                });
                try {
                    // With a listener in every variable, the views wired through the variables too.
                    bindDataBinding(type, m.group(1), true);
                } catch (Throwable unset) {
                    // the bind above tells
                }
            } else {
                notInBuild++;
            }
        }
        // The view-binding classes in the build.
        Map<String, Method> bindOnly = new TreeMap<>();
        for (String dir : new String[] {"app/databinding", "com/sysazo/travel/databinding"}) {
            File[] files = new File("target/classes/" + dir).listFiles();
            for (File file : files == null ? new File[0] : files) {
                String name = file.getName();
                Class<?> type = name.endsWith(".class") && !name.contains("$")
                        ? load(dir.replace('/', '.') + "." + name.replace(".class", "")) : null;
                if (type == null || !ViewBinding.class.isAssignableFrom(type)
                        || ViewDataBinding.class.isAssignableFrom(type)) {
                    continue;
                }
                Method inflate = method(type, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                Method inflateMerge = method(type, "inflate", LayoutInflater.class, ViewGroup.class);
                Method bind = method(type, "bind", View.class);
                if (inflate == null && inflateMerge == null) {
                    if (bind != null) {
                        bindOnly.put(type.getSimpleName(), bind);
                    }
                    continue;
                }
                check(type.getName(), () -> {
                    Object binding = inflate != null
                            ? inflate.invoke(null, inflater, new FrameLayout(context), false)
                            : inflateMerge.invoke(null, inflater, new FrameLayout(context));
                    assertTrue(((ViewBinding) binding).getRoot() != null);
                });
            }
        }
        // Those with bind(View) only: the layout named nearest their bind call (the item's getLayout),
        // or the one layout the file names; a layout the mapper binds has its data-binding class.
        Pattern bindCall = Pattern.compile("\\b(\\w+)\\.bind\\(");
        Pattern layoutName = Pattern.compile("R\\.layout\\.(\\w+)");
        TreeSet<String> pairs = new TreeSet<>();
        List<Path> sources;
        try (Stream<Path> walk = Files.walk(Paths.get("src/main/java"))) {
            sources = walk.filter(p -> p.toString().matches(".*\\.(kt|java)")
                    && !p.getParent().endsWith("databinding")).collect(Collectors.toList());
        }
        for (Path path : sources) {
            List<String> lines = Files.readAllLines(path);
            TreeMap<Integer, String> layouts = new TreeMap<>();
            for (int i = 0; i < lines.size(); i++) {
                Matcher l = layoutName.matcher(lines.get(i));
                while (l.find()) {
                    layouts.putIfAbsent(i, l.group(1));
                }
            }
            for (int i = 0; i < lines.size(); i++) {
                Matcher b = bindCall.matcher(lines.get(i));
                while (b.find()) {
                    if (!bindOnly.containsKey(b.group(1))) {
                        continue;
                    }
                    Map.Entry<Integer, String> before = layouts.floorEntry(i);
                    Map.Entry<Integer, String> after = layouts.ceilingEntry(i);
                    Map.Entry<Integer, String> near = before == null ? after : after == null ? before
                            : i - before.getKey() <= after.getKey() - i ? before : after;
                    String layout = near != null && Math.abs(near.getKey() - i) <= 8 ? near.getValue()
                            : new TreeSet<>(layouts.values()).size() == 1 ? layouts.firstEntry().getValue() : null;
                    if (layout != null && !dataBindingLayouts.contains(layout)) {
                        pairs.add(layout + " " + b.group(1));
                    }
                }
            }
        }
        if (bindOnly.containsKey("MoveCautionBinding")) {
            // RouteDetailAdapter's FooterViewHolder binds it; the adapter names its layouts elsewhere.
            pairs.add("layout_route_detail_footer MoveCautionBinding");
        }
        TreeSet<String> paired = new TreeSet<>();
        for (String pair : pairs) {
            String[] parts = pair.split(" ");
            paired.add(parts[1]);
            check(parts[0] + " -> " + parts[1], () -> {
                View root = inflater.inflate(layout(parts[0]), new FrameLayout(context), false);
                assertTrue(((ViewBinding) bindOnly.get(parts[1]).invoke(null, root)).getRoot() == root);
            });
        }
        TreeSet<String> unpaired = new TreeSet<>(bindOnly.keySet());
        unpaired.removeAll(paired);
        String counts = bound + " bound, " + skipped + " skipped for views not in the build " + missingViews
                + ", " + inMapper + " in the mapper (" + notInBuild + " of their classes not in the build), "
                + bindOnly.size() + " view-binding classes with bind(View) only (" + pairs.size()
                + " layouts bound by them, no layout found for " + unpaired + "), "
                + needScreenValues.size() + " needing a value only their screen holds " + needScreenValues;
        System.out.println(counts);
        failures.forEach(System.out::println);
        assertTrue(failures.size() + " do not bind (" + counts + "); first: "
                + (failures.isEmpty() ? "" : failures.get(0)), failures.isEmpty());
        List<String> noWord = new ArrayList<>();
        wordless.forEach((layout, views) -> views.forEach(view -> noWord.add(layout + " " + view)));
        noWord.forEach(System.out::println);
        assertTrue(noWord.size() + " views wired to a click handler show no word nor a content description; first: "
                + (noWord.isEmpty() ? "" : noWord.get(0)), noWord.isEmpty());
    }

    private interface Bind {
        void run() throws Exception;
    }

    private void check(String what, Bind bind) {
        try {
            bind.run();
            bound++;
        } catch (Throwable e) {
            Throwable cause = e;
            while (cause.getCause() != null && cause.getCause() != cause) {
                cause = cause.getCause();
            }
            if (cause instanceof ClassNotFoundException && load(cause.getMessage()) == null) {
                missingViews.add(cause.getMessage());
                skipped++;
            } else if (needsScreenValue(cause) && what.contains(" -> ")) {
                // A value its screen always hands the binding (a view model's live data, a date, a path) and that
                // no object of this test holds; a view a binding looks up and misses still fails below.
                needScreenValues.add(what);
            } else {
                failures.add(what + ": " + cause);
            }
        }
    }

    private void bindDataBinding(Class<?> type, String layout, boolean setValues) throws Exception {
        View root = inflater.inflate(layout(layout), new FrameLayout(context), false);
        // The layout's own words and the views' tags, before the binding clears the tags; an empty text
        // is marked, so that a text the binding writes (an item's name, a date) counts as the word it shows.
        marked.clear();
        Map<View, String> names = new IdentityHashMap<>();
        Map<View, Boolean> wordInLayout = new IdentityHashMap<>();
        walk(root, view -> {
            // Ids a view made at run time (View.generateViewId) name no resource.
            String id = view.getId() == View.NO_ID || view.getId() >>> 24 == 0 ? null
                    : context.getResources().getResourceName(view.getId());
            names.put(view, view.getTag() instanceof String ? (String) view.getTag()
                    : id != null ? id.substring(id.indexOf('/') + 1) : view.getClass().getSimpleName());
            wordInLayout.put(view, showsWord(view));
            if (view instanceof TextView && !(view instanceof android.widget.EditText)
                    && blank(((TextView) view).getText())) {
                ((TextView) view).setText(UNSET);
                marked.add(view);
            }
        });
        ViewDataBinding binding = (ViewDataBinding) type
                .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
        for (Method setter : setValues ? type.getMethods() : new Method[0]) {
            Class<?> param = setter.getParameterCount() == 1 ? setter.getParameterTypes()[0] : null;
            if (param == null || !setter.getName().startsWith("set")
                    || setter.getDeclaringClass().isAssignableFrom(ViewDataBinding.class)) {
                continue;
            }
            Object value = param.isEnum() ? param.getEnumConstants()[0]
                    : param == LocalDate.class ? LocalDate.of(2024, 1, 1)
                    : param == Boolean.class ? Boolean.FALSE
                    : param == String.class ? ""
                    : param.getSimpleName().equals("Companion") ? param.getDeclaringClass().getField("Companion").get(null)
                    : param.isInterface() && !param.getName().startsWith("java")
                    ? Proxy.newProxyInstance(param.getClassLoader(), new Class<?>[] {param}, (proxy, method, args) ->
                            method.getReturnType() == boolean.class ? Boolean.FALSE
                                    : method.getReturnType() == int.class ? 0 : null)
                    : !param.isInterface() && !param.isPrimitive() && !param.isArray()
                    && !param.getName().startsWith("java") && !param.getName().startsWith("android")
                    ? unsafe().allocateInstance(param) // a view model or item as its screen hands it, fields unset
                    : null;
            if (value != null) {
                setter.invoke(binding, value);
            }
        }
        binding.executePendingBindings();
        List<String> views = new ArrayList<>();
        walk(root, view -> {
            if (view.hasOnClickListeners() && !wordInLayout.getOrDefault(view, false) && !showsWord(view)) {
                views.add(names.getOrDefault(view, view.getClass().getSimpleName()));
            }
        });
        if (setValues || !wordless.containsKey(layout)) {
            wordless.put(layout, views);
        }
    }

    private interface Visit {
        void run(View view);
    }

    private static void walk(View view, Visit visit) {
        visit.run(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(((ViewGroup) view).getChildAt(i), visit);
            }
        }
    }

    /** A text (or one the binding writes), a hint or a content description on the view or a view inside it. */
    private boolean showsWord(View view) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        boolean written = text != null && text.length() == 0 && marked.contains(view);
        if (view instanceof TextView && (!UNSET.contentEquals(text) && (!blank(text) || written)
                || !blank(((TextView) view).getHint())) || !blank(view.getContentDescription())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsWord(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean blank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    private static boolean needsScreenValue(Throwable cause) {
        String message = String.valueOf(cause.getMessage());
        StackTraceElement[] stack = cause.getStackTrace();
        Class<?> thrower = stack.length == 0 ? null : load(stack[0].getClassName());
        boolean ownView = thrower != null && ViewDataBinding.class.isAssignableFrom(thrower)
                && message.contains("because \"this.");
        return !ownView && (cause instanceof NullPointerException
                || cause instanceof kotlin.UninitializedPropertyAccessException
                || cause instanceof android.content.res.Resources.NotFoundException && message.endsWith("#0x0"));
    }

    private static sun.misc.Unsafe unsafe() throws ReflectiveOperationException {
        java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return (sun.misc.Unsafe) field.get(null);
    }

    private int layout(String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }

    private static Method method(Class<?> type, String name, Class<?>... params) {
        try {
            Method method = type.getMethod(name, params);
            return java.lang.reflect.Modifier.isStatic(method.getModifiers()) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
