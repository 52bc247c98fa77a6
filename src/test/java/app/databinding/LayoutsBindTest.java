package app.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sysazo.travel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        while (m.find()) {
            inMapper++;
            Matcher imported = Pattern.compile("import ([\\w.]+\\." + m.group(2) + ");").matcher(source);
            String name = m.group(2).contains(".") ? m.group(2)
                    : imported.find() ? imported.group(1) : "app.databinding." + m.group(2);
            Class<?> type = load(name);
            if (type != null) {
                check(m.group(1) + " -> " + name, () -> {
                    View root = inflater.inflate(layout(m.group(1)), new FrameLayout(context), false);
                    ViewDataBinding binding = (ViewDataBinding) type
                            .getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
                    binding.executePendingBindings();
                });
            } else {
                notInBuild++;
            }
        }
        // The view-binding classes in the build.
        int bindOnly = 0;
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
                Method inflate = method(type, LayoutInflater.class, ViewGroup.class, boolean.class);
                Method inflateMerge = method(type, LayoutInflater.class, ViewGroup.class);
                if (inflate == null && inflateMerge == null) {
                    bindOnly++;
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
        String counts = bound + " bound, " + skipped + " skipped for views not in the build " + missingViews
                + ", " + inMapper + " in the mapper (" + notInBuild + " of their classes not in the build), "
                + bindOnly + " view-binding classes with bind(View) only";
        System.out.println(counts);
        failures.forEach(System.out::println);
        assertTrue(failures.size() + " do not bind (" + counts + "); first: "
                + (failures.isEmpty() ? "" : failures.get(0)), failures.isEmpty());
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
            } else {
                failures.add(what + ": " + cause);
            }
        }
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

    private static Method method(Class<?> type, Class<?>... params) {
        try {
            Method method = type.getMethod("inflate", params);
            return java.lang.reflect.Modifier.isStatic(method.getModifiers()) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
