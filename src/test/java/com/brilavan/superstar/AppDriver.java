package com.brilavan.superstar;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brilavan.superstar.activity.MainActivity;
import com.brilavan.superstar.service.LocationService;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.brilavan.superstar.util.Helper;
import com.android.volley.RequestQueue;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.OkHttpClient;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would, for the start command and the tests: starts the replacement
 * server, points the app at it, starts the launcher, and after every action runs the main looper,
 * waits for the HTTP calls and follows the activities the app starts and finishes.
 */
public class AppDriver {

    public final StubServer server;
    /** The activity started first (and again by restart). */
    private final Class<? extends Activity> launcher;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private int toasts;
    private final Map<SurfaceHolder.Callback, Boolean> surfaced = new WeakHashMap<>();
    private long touches;
    private final ServiceController<LocationService> location = Robolectric.buildService(LocationService.class).create();

    /** The driver started last in this JVM; a new one closes it. */
    private static AppDriver last;

    public AppDriver() throws IOException {
        this(MainActivity.class);
    }

    /** Starts from the given activity, e.g. the older screens' root com.brilavan.superstar.MainActivity. */
    public AppDriver(Class<? extends Activity> launcher) throws IOException {
        this.launcher = launcher;
        if (last != null) {
            last.close();
        }
        last = this;
        server = new StubServer(0).start();
        System.setProperty("superstar.server", server.url());
        System.setProperty("oss.endpoint", server.url() + "/oss");
        // the device: where it is, and the app's declared location service, which it binds and runs
        DeviceLocation.set();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), LocationService.class), location.get().onBind(null));
        launch(new Intent(RuntimeEnvironment.getApplication(), launcher), -1);
        settle();
    }

    public Activity current() {
        return stack.peek().get();
    }

    /** The dialog on top of the current activity, or null. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The visible view with this id name ("name" or "name#2" for the second one), or, when no id
     * has that name, the text view showing that text (e.g. a tab title); dialog first.
     */
    public View find(String idName) {
        int nth = 1;
        if (idName.contains("#")) {
            nth = Integer.parseInt(idName.substring(idName.indexOf('#') + 1));
            idName = idName.substring(0, idName.indexOf('#'));
        }
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        if (id == 0) {
            id = current().getResources().getIdentifier(idName, "id", "android");
        }
        List<View> found = new ArrayList<>();
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), id, idName, found);
        }
        for (View popup : popups()) {
            collect(popup, id, idName, found);
        }
        collect(current().getWindow().getDecorView(), id, idName, found);
        if (found.size() < nth) {
            throw new IllegalArgumentException("no visible view " + idName + (nth > 1 ? "#" + nth : ""));
        }
        return found.get(nth - 1);
    }

    public void tap(String idName) {
        find(idName).performClick();
        settle();
    }

    public void type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        settle();
    }

    /**
     * Taps row {@code position} of a list (RecyclerView positions count its header rows); in a
     * spinner, picks that entry.
     */
    public void item(String idName, int position) {
        View list = find(idName);
        if (list instanceof AbsSpinner) {
            ((AbsSpinner) list).setSelection(position);
        } else if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            recycler.scrollToPosition(position);
            settle();
            recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.performItemClick(adapterView.getChildAt(position - adapterView.getFirstVisiblePosition()),
                    position, adapterView.getItemIdAtPosition(position));
        }
        settle();
    }

    /** Clicks the n-th child (from 0) of a view: a tag of a flow layout, a star of a rating bar. */
    public void child(String idName, int n) {
        ((ViewGroup) find(idName)).getChildAt(n).performClick();
        settle();
    }

    /** Presses a key (its KeyEvent name without KEYCODE_, e.g. ENTER) on a view: down, then up. */
    public void key(String idName, String keyName) {
        View view = find(idName);
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + keyName);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        settle();
    }

    /** Touches the middle of a view (down, then up), for views that follow touches rather than clicks. */
    public void touch(String idName) {
        View view = find(idName);
        // a second apart, so that two touches never make a double tap while the clock stands still
        long now = SystemClock.uptimeMillis() + (touches += 1000);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Turns the pager in (or at) a view to a page, as a swipe would. */
    public void page(String idName, int page) {
        pager(find(idName)).setCurrentItem(page, false);
        settle();
    }

    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = pager(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void back() {
        if (!popups().isEmpty()) {
            View popup = popups().get(popups().size() - 1);
            popup.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        } else if (dialog() != null) {
            dialog().onBackPressed();
        } else {
            current().onBackPressed();
        }
        settle();
    }

    /**
     * Closes every screen (they stop listening to app-wide events) and stops the server: a driver
     * started after this one then runs on its own.
     */
    public void close() {
        closeScreens();
        server.stop();
    }

    /** Closes every screen and starts the launcher again, as a restart of the app would. */
    public void restart() {
        closeScreens();
        launch(new Intent(RuntimeEnvironment.getApplication(), launcher), -1);
        settle();
    }

    private void closeScreens() {
        while (!stack.isEmpty()) {
            close(stack.pop());
        }
        requestCodes.clear();
    }

    /** The latest toast if one was shown since the last call, else null. */
    public String newToast() {
        if (ShadowToast.shownToastCount() == toasts) {
            return null;
        }
        toasts = ShadowToast.shownToastCount();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The root views of the popup windows (PopupWindow) now showing. */
    public List<View> popups() {
        List<View> popups = new ArrayList<>();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && root.getClass().getName().startsWith(PopupWindow.class.getName())) {
                popups.add(root);
            }
        }
        return popups;
    }

    /** Lets {@code ms} of time pass on the main looper (players and danmaku move on), then settles. */
    public void waitFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /** Pulls a list down to refresh it. */
    public void refresh(String idName) {
        ((LRecyclerView) find(idName)).forceToRefresh();
        settle();
    }

    /**
     * Swipes a list up to its end, where it loads its next page: the list and its scroll listeners
     * hear it come to rest, as after a swipe.
     */
    public void scroll(String idName) {
        RecyclerView list = (RecyclerView) find(idName);
        list.scrollBy(0, 100000);
        try {
            Method rest = RecyclerView.class.getDeclaredMethod("dispatchOnScrollStateChanged", int.class);
            rest.setAccessible(true);
            rest.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /**
     * Runs the main looper until it is idle, no HTTP call is running and no screen was started or
     * finished (at most about 10 s).
     */
    public void settle() {
        int quiet = 0;
        for (int round = 0; round < 1000 && quiet < 3; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity top = current();
            ShadowActivity.IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
            if (started != null) {
                launch(started.intent, started.requestCode);
                quiet = 0;
            } else if (top.isFinishing() && stack.size() > 1) {
                finishTop();
                quiet = 0;
            } else if (rotate() || surfaces(top.getWindow().getDecorView()) || runService()) {
                quiet = 0;
            } else if (httpCalls() > 0 || volleyCalls() > 0 || backgroundTasks() > 0) {
                quiet = 0;
                sleep();
            } else {
                quiet++;
                sleep();
            }
        }
    }

    /**
     * The host's compositor: gives each SurfaceView on screen its surface (created, then sized),
     * which Robolectric never does; true if one got it now.
     */
    private boolean surfaces(View view) {
        boolean made = false;
        if (view instanceof SurfaceView && view.isAttachedToWindow()) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                if (surfaced.put(callback, true) == null) {
                    callback.surfaceCreated(holder);
                    callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
                    made = true;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            made |= surfaces(((ViewGroup) view).getChildAt(i));
        }
        return made;
    }

    /**
     * Runs a service that the app started, as the device does: the bound location service, or
     * another one created for it; true if one ran.
     */
    private boolean runService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null) {
            return false;
        }
        String name = intent.getComponent().getClassName();
        try {
            ServiceController<? extends Service> service = name.equals(LocationService.class.getName()) ? location
                    : Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create();
            service.withIntent(intent).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** Turns the device when the top screen asks for the other orientation; true if it did. */
    private boolean rotate() {
        int requested = current().getRequestedOrientation();
        boolean land = current().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && !land
                || requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && land) {
            RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
            stack.peek().configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
            return true;
        }
        return false;
    }

    private void launch(Intent intent, int requestCode) {
        Class<? extends Activity> type = activityClass(intent);
        if (type == null) {
            // a chooser's choice is the intent it carries (e.g. a browser for a link)
            Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("[app] started outside the app: " + intent + (chosen != null ? " " + chosen.toUri(0) : ""));
            deviceApp(intent, requestCode);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && onStack(type)) {
            // the screens above it close and it comes back with the new intent
            while (stack.peek().get().getClass() != type) {
                requestCodes.pop();
                close(stack.pop());
            }
            stack.peek().newIntent(intent).restart().resume();
            return;
        }
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
        requestCodes.push(requestCode);
    }

    private void finishTop() {
        ActivityController<? extends Activity> finished = stack.pop();
        int requestCode = requestCodes.pop();
        int resultCode = shadowOf(finished.get()).getResultCode();
        Intent data = shadowOf(finished.get()).getResultIntent();
        close(finished);
        ActivityController<? extends Activity> previous = stack.peek();
        if (requestCode >= 0) {
            shadowOf(previous.get()).callOnActivityResult(requestCode, resultCode, data);
        }
        previous.restart().resume();
    }

    /**
     * The device's gallery and crop apps, for a screen that asks them for a picture: the gallery
     * answers with the image file that the imagepicker stand-in picks on this machine, the crop
     * app writes the picture to the output the screen names.
     */
    @SuppressWarnings("unchecked")
    private void deviceApp(Intent intent, int requestCode) {
        Intent answer = null;
        if (Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())
                && String.valueOf(intent.getType()).startsWith("image/")) {
            Activity picker = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
            Intent picked = shadowOf(picker).getResultIntent();
            if (picked != null) {
                List<ImageItem> items = (List<ImageItem>) picked.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                answer = new Intent().setData(Uri.fromFile(new File(items.get(0).path)));
            }
        } else if ("com.android.camera.action.CROP".equals(intent.getAction())) {
            Uri output = intent.getParcelableExtra("output");
            try {
                Files.copy(new File(intent.getData().getPath()).toPath(), new File(output.getPath()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
                answer = new Intent().setData(output);
            } catch (IOException e) {
                System.out.println("[app] crop failed: " + e);
            }
        }
        if (requestCode >= 0) {
            shadowOf(current()).callOnActivityResult(requestCode,
                    answer == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null) {
            return null;
        }
        String name = intent.getComponent().getClassName();
        try {
            // an <activity-alias> of the manifest names its target
            String target = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).targetActivity;
            name = target != null ? target : name;
        } catch (Exception e) {
            // not in the manifest: the class itself
        }
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private boolean onStack(Class<? extends Activity> type) {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().getClass() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ends a screen. The older root MainActivity ends the process in onDestroy (System.exit), as a
     * killed process does not call onDestroy, so that one is only stopped.
     */
    private static void close(ActivityController<? extends Activity> controller) {
        controller.pause().stop();
        if (controller.get().getClass() != com.brilavan.superstar.MainActivity.class) {
            controller.destroy();
        }
    }

    /** JSON-RPC (Volley) requests not yet delivered, in the request queues the screens hold. */
    private int volleyCalls() {
        int calls = count(com.brilavan.superstar.MainActivity.requestQueue);
        for (ActivityController<? extends Activity> controller : stack) {
            for (Field field : controller.get().getClass().getDeclaredFields()) {
                if (RequestQueue.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        calls += count((RequestQueue) field.get(Modifier.isStatic(field.getModifiers()) ? null : controller.get()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return calls;
    }

    private static int count(RequestQueue queue) {
        if (queue == null) {
            return 0;
        }
        try {
            Field field = RequestQueue.class.getDeclaredField("mCurrentRequests");
            field.setAccessible(true);
            Set<?> requests = (Set<?>) field.get(queue);
            synchronized (requests) {
                return requests.size();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Tasks running on the app's background pool (util.Helper.executor). */
    private static int backgroundTasks() {
        return ((ThreadPoolExecutor) Helper.executor).getActiveCount();
    }

    private static int httpCalls() {
        try {
            Field field = OkHttpUtils.class.getDeclaredField("mOkHttpClient");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(OkHttpUtils.getInstance());
            return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() + ossUploads();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Uploads the OSS stand-in is running (each on its own thread). */
    private static int ossUploads() {
        int uploads = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("oss-put".equals(thread.getName())) {
                uploads++;
            }
        }
        return uploads;
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void collect(View view, int id, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (id != 0 ? view.getId() == id : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // of a pager's pages only the one showing
                if (!(view instanceof ViewPager) || pageOf(group.getChildAt(i)) == ((ViewPager) view).getCurrentItem()) {
                    collect(group.getChildAt(i), id, text, found);
                }
            }
        }
    }

    /** The position of a pager's page (ViewPager.LayoutParams keeps it in a hidden field). */
    private static int pageOf(View page) {
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(page.getLayoutParams());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the visible screen ----

    /** The view tree of the screen (and its dialog): one line per visible view with its id and text. */
    public void print(PrintStream out) {
        out.println("== " + current().getClass().getName() + (current().isFinishing() ? " (finished: the app left it)" : ""));
        print(out, current().getWindow().getDecorView(), "");
        if (dialog() != null) {
            out.println("== dialog " + dialog().getClass().getName());
            print(out, dialog().getWindow().getDecorView(), "");
        }
        for (View popup : popups()) {
            out.println("== popup");
            print(out, popup, "");
        }
    }

    private static void print(PrintStream out, View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0x01000000) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                line.append(" \"").append(text).append('"');
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                line.append(" hint=\"").append(((EditText) view).getHint()).append('"');
            }
        } else if (view instanceof WebView) {
            // a WebView draws nothing here: the address it loaded
            line.append(" (").append(shadowOf((WebView) view).getLastLoadedUrl()).append(')');
        } else if (view.getContentDescription() != null) {
            line.append(" (").append(view.getContentDescription()).append(')');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(out, group.getChildAt(i), indent + "  ");
            }
        }
    }

    /** Writes a PNG of the activity's window. */
    public void png(File file) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
