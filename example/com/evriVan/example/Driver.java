/*
 * Drives a game activity through Robolectric as a person would. The constructor points three
 * meta-data settings at a GameServer, launch builds the activity, and tap, type, enter, back,
 * result and paySuccess act on the shown windows. Most actions end in settle, which idles the main
 * looper until the AsyncTask pool drains and then calls report. Report prints the toasts, dialogs,
 * started activities, role data and cafe searches not printed before. The counters and the
 * seen-dialog list persist between calls, so each item prints once. pending holds the last
 * activity started for result, which result answers, and web holds the HWWebActivity that report
 * builds from a started intent.
 */
package com.evriVan.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.inner.ui.BitmapCache;
import com.sdk.inner.ui.activity.HWWebActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import standin.GameServer;

/**
 * Plays the person in front of the example game under Robolectric: starts the server stand-in,
 * points the SDK's settings at it, launches the game and then taps, types and hands back
 * results, printing what the SDK shows (toasts, dialogs, started activities).
 */
public class Driver {

    public final GameServer server;
    public ActivityController<ExampleGameActivity> controller;
    public ExampleGameActivity game;
    /**
     * Set by report when the game or the web page starts HWWebActivity; back and report check
     * whether it is finishing.
     */
    public Activity web;
    /**
     * Controller of web, kept so report can take a finishing page through pause, stop and destroy.
     */
    private ActivityController<HWWebActivity> webController;
    /** The cafe search screen the run opened, and how many of its searches were printed. */
    public com.naver.plug.ui.search.a.a cafeSearch;
    /**
     * Compared with cafeSearch.loadCount, so a search prints only when that count has grown since
     * the last report.
     */
    private int cafeSearchesSeen;
    /**
     * The last started-for-result request with a non-negative request code; result answers it, and
     * report skips the plain started copy of its intent.
     */
    public ShadowActivity.IntentForResult pending;
    /**
     * Index of the first toast not yet printed; report prints from here to the end of the shown
     * list and advances it.
     */
    private int toastsSeen;
    /**
     * Same as toastsSeen, but for the server's extraData list.
     */
    private int extraDataSeen;
    /**
     * A dialog is added the first time report finds it showing, so it prints once.
     */
    private final List<Dialog> dialogsSeen = new ArrayList<Dialog>();

    public Driver() throws Exception {
        // Starts a GameServer with the example game's id and key, the same values the game passes
        // to init.
        this(GameServer.start(ExampleGameActivity.APP_ID, ExampleGameActivity.APP_KEY));
    }

    public Driver(GameServer server) {
        this.server = server;
        // Writes the application's meta-data, so only reads made after this see the server's url;
        // the Driver must therefore exist before launch.
        setting("HW_SERVER_URL", server.url());
        setting("api.sdk.example", server.url());
        setting("pay.example", server.url());
    }

    /**
     * Sets a manifest meta-data value, as a game would in its AndroidManifest.xml.
     */
    public static void setting(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        // Edits the ApplicationInfo that the shadow package manager keeps for this package, so
        // later getApplicationInfo calls with GET_META_DATA see the value.
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // A package without meta-data has a null bundle; one is made so the put has somewhere to
        // go.
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString(key, value);
    }

    public ExampleGameActivity launch() {
        // setup runs create, start, postCreate, resume and visible, so the game's onCreate with
        // its SDK init and its start and resume forwarding all run here.
        controller = Robolectric.buildActivity(ExampleGameActivity.class).setup();
        game = controller.get();
        settle();
        return game;
    }

    /**
     * Lets the SDK's background requests and the main thread's queued work run until nothing is
     * left, then prints what appeared.
     */
    public void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Counts consecutive passes with nothing running. Three in a row end the wait, as does the
        // 20 second limit, after which report runs even if work remains.
        int quiet = 0;
        for (long end = System.currentTimeMillis() + 20000; quiet < 3 && System.currentTimeMillis() < end; ) {
            // Runs everything queued on the main looper, including what finished background tasks
            // posted back.
            shadowOf(Looper.getMainLooper()).idle();
            // Busy while a pool thread runs, a task waits in the pool's queue, or the looper has
            // new work; any one of these resets quiet to 0.
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
            // Short sleeps while busy, longer ones when quiet, so the three quiet passes span at
            // least 3 × 20 = 60 ms.
            sleep(busy ? 5 : 20);
        }
        report();
    }

    private void report() {
        // A web page that called finish is taken through the rest of its lifecycle so its
        // onDestroy runs; the isDestroyed check keeps this to one time.
        if (web != null && web.isFinishing() && !web.isDestroyed()) {
            webController.pause().stop().destroy();
        }
        // Prints c_3 and h_2 only when loadCount has grown since the last print.
        if (cafeSearch != null && cafeSearchesSeen < cafeSearch.loadCount) {
            cafeSearchesSeen = cafeSearch.loadCount;
            print("cafe search: " + cafeSearch.c_3 + " by " + cafeSearch.h_2);
        }
        for (; extraDataSeen < server.extraData.size(); extraDataSeen++) {
            print("server got role data: " + server.extraData.get(extraDataSeen));
        }
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            // The toast's text is read from the shadow's text field by reflection.
            print("toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text"));
        }
        // getShownDialogs also lists dialogs shown earlier; one dismissed before this report is
        // not printed now.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialogsSeen.contains(dialog) && dialog.isShowing()) {
                dialogsSeen.add(dialog);
                print("dialog: " + dialog.getClass().getSimpleName() + " " + texts(dialog.getWindow().getDecorView()));
            }
        }
        // Both the game and the web page can start activities, and the queue of each is drained
        // here.
        for (Activity activity : new Activity[] {game, web}) {
            if (activity == null) {
                continue;
            }
            ShadowActivity.IntentForResult forResult;
            while ((forResult = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                // Requests with a negative code are drained without becoming pending.
                if (forResult.requestCode >= 0) {
                    pending = forResult;
                    print("activity started for result " + forResult.requestCode + ": " + forResult.intent);
                }
            }
            Intent started;
            while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
                // Robolectric records startActivityForResult in both lists. filterEquals compares
                // action, data, type, class and categories but not extras, so the plain copy of
                // the pending intent is skipped.
                if (pending != null && started.filterEquals(pending.intent)) {
                    continue;
                }
                print("activity started: " + started);
                // An intent naming HWWebActivity is actually built and set up with that intent.
                // web and webController then point to it, and the url it loaded first is printed.
                if (started.getComponent() != null
                        && HWWebActivity.class.getName().equals(started.getComponent().getClassName())) {
                    webController = Robolectric.buildActivity(HWWebActivity.class, started).setup();
                    web = webController.get();
                    print("web page: " + shadowOf(webView()).getLastLoadedUrl());
                }
            }
        }
    }

    public WebView webView() {
        // The first shown WebView in depth-first order, or null when the page has none.
        return (WebView) find(web.getWindow().getDecorView(), WebView.class);
    }

    /** Calls the pay page's JavaScript bridge as the page's paySuccess script does. */
    public void paySuccess(String json) throws Exception {
        // Looks up the object the page registered under AndroidWebView and calls its paySuccess
        // with the JSON, reaching the method the page's script would call; setAccessible allows
        // the call if the bridge class is not public.
        Object bridge = shadowOf(webView()).getJavascriptInterface("AndroidWebView");
        java.lang.reflect.Method paySuccess = bridge.getClass().getMethod("paySuccess", String.class);
        paySuccess.setAccessible(true);
        paySuccess.invoke(bridge, json);
        settle();
    }

    /**
     * The topmost window that shows: a dialog, a popup, the float menu or the activity.
     */
    public View top() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Root names are kept in the order the windows were added, so walking from the end finds
        // the newest window that is shown.
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View root = windows.getRootView(names[i]);
            if (root != null && root.isShown()) {
                return root;
            }
        }
        // Falls back to the game's decor view when no root is shown.
        return game.getWindow().getDecorView();
    }

    /**
     * The texts a person reads in the view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        // A hidden view and all its children add nothing.
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = view instanceof EditText ? ((EditText) view).getText() : ((TextView) view).getText();
            // An empty field shows its hint in brackets instead of its text; a field with text
            // never shows its hint.
            String hint = view instanceof EditText && text.length() == 0 ? "[" + ((EditText) view).getHint() + "]" : "";
            if (text.length() > 0 || hint.length() > 0) {
                // A plain TextView with empty text adds nothing.
                texts.add(text.length() > 0 ? text.toString() : hint);
            }
        }
        if (view instanceof WebView) {
            // Content loaded as data wins over the last URL, so a page built from an HTML string
            // lists its HTML.
            ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            texts.add("page: " + (data != null ? data.data : shadowOf((WebView) view).getLastLoadedUrl()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Taps the shown view with this text, or with "@name" the shown image of that name (for
     * image-only buttons), searching the top window first.
     */
    public void tap(String label) {
        View target = null;
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // Windows are tried newest first, and the first one holding a match wins, so a dialog's
        // button beats a same-named label beneath it.
        for (int i = names.length - 1; i >= 0 && target == null; i--) {
            View root = windows.getRootView(names[i]);
            target = root == null ? null : findLabel(root, label);
        }
        if (target == null) {
            throw new IllegalArgumentException("nothing shown is labelled " + label);
        }
        // A list row is clicked through its AdapterView, so the item click listener receives the
        // row's position.
        if (target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            list.performItemClick(target, list.getPositionForView(target), 0);
        } else {
            // Any other view climbs to the nearest ancestor with a click listener, so tapping text
            // inside a clickable layout clicks the layout; if none has one, the root's
            // performClick runs.
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            target.performClick();
        }
        settle();
    }

    static View findLabel(View view, String label) {
        if (!view.isShown()) {
            return null;
        }
        // With @name, this matches an ImageView whose bitmap is the very object BitmapCache holds
        // under that name; the comparison is by reference, not by pixels.
        if (label.startsWith("@") && view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap() == BitmapCache.getInstance().get(label.substring(1))) {
            return view;
        }
        // The text must match exactly; EditText content never counts as a label.
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().equals(label)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first, so the one drawn on top is found first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = findLabel(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Types into the n-th input field (from 1) of the top window.
     */
    public void type(int n, String text) {
        input(n).setText(text);
        settle();
    }

    /**
     * Presses the keyboard's action key in the n-th input field (from 1) of the top window.
     */
    public void enter(int n) {
        EditText field = input(n);
        // Sends the field's configured IME action, for example IME_ACTION_DONE, with the flag bits
        // masked off; a field with no action set sends 0.
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        settle();
    }

    private EditText input(int n) {
        List<View> inputs = new ArrayList<View>();
        collect(top(), EditText.class, inputs);
        // n counts from 1 over the shown EditTexts of the top window in depth-first order; an n
        // out of range throws IndexOutOfBoundsException.
        return (EditText) inputs.get(n - 1);
    }

    /**
     * The back key: on the open web page, else on the top dialog.
     */
    public void back() {
        // A live web page gets both the key-down and onBackPressed, so whichever of the two it
        // handles takes effect.
        if (web != null && !web.isFinishing()) {
            web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            web.onBackPressed();
        } else {
            // Otherwise only the latest dialog gets the key, and only while it shows; with no such
            // dialog the step just settles.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            }
        }
        settle();
    }

    /**
     * Hands the activity started for result (sign-in, share) its result, as the game's activity
     * would receive it.
     */
    public void result(int resultCode, Intent data) {
        // Needs a pending intent recorded by report. receiveResult matches it to its request code
        // and calls the game's onActivityResult.
        shadowOf(game).receiveResult(pending.intent, resultCode, data);
        settle();
    }

    /**
     * Saves what the screen shows: the game and every window over it, each at its place.
     */
    public void shot(String file) throws Exception {
        View screen = game.getWindow().getDecorView();
        // The bitmap is the size of the game's decor view and is filled dark grey wherever no
        // window draws.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Windows are drawn in name order, so later windows land over earlier ones.
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && root.isShown()) {
                WindowManager.LayoutParams place = (WindowManager.LayoutParams) root.getLayoutParams();
                // Each root is measured and laid out against the bitmap size at 0,0 and then moved
                // into place with translate.
                root.measure(spec(place.width, bitmap.getWidth()), spec(place.height, bitmap.getHeight()));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
                int across = place.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                int down = place.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                canvas.save();
                // Left or top gravity uses the params' x or y offset, and any other gravity
                // centres on that axis; a 400 px wide dialog on the 960 px bitmap starts at (960 −
                // 400) / 2 = 280.
                canvas.translate(across == Gravity.LEFT ? place.x : (bitmap.getWidth() - root.getWidth()) / 2,
                        down == Gravity.TOP ? place.y : (bitmap.getHeight() - root.getHeight()) / 2);
                root.draw(canvas);
                canvas.restore();
            }
        }
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        print("screenshot: " + file);
    }

    /**
     * A window's size as its layout params ask, within the screen.
     */
    private static int spec(int size, int screen) {
        // Positive sizes are exact but capped at the screen, MATCH_PARENT fills the screen, and
        // any other value, such as WRAP_CONTENT or 0, may take up to the screen; a width of 1200
        // on a 960 px screen becomes exactly 960.
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(Math.min(size, screen), View.MeasureSpec.EXACTLY)
                : size == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
    }

    public void stop() {
        server.stop();
        print("server stopped");
    }

    public static View find(View view, Class<?> type) {
        List<View> found = new ArrayList<View>();
        collect(view, type, found);
        // The first shown match in depth-first order, or null.
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        // A hidden match is skipped but its children are still searched; isShown checks the
        // ancestors, so they are skipped too.
        if (type.isInstance(view) && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    public static void print(String line) {
        System.out.println(line);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again for the caller instead of dropping it.
            Thread.currentThread().interrupt();
        }
    }
}
