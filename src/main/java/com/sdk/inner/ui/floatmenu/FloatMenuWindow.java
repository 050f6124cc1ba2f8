/*
 * Draws a draggable floating logo in a window added over the host activity, with a horizontal
 * strip of menu buttons that toggles open beside it. attach measures the screen, creates the Timer
 * and Handler, builds the views, adds them to the window manager and lays them out for the docked
 * side; detach removes them. When a touch ends, the logo snaps to the nearer screen edge. A Timer
 * task then posts to the Handler, which tucks the logo half off that edge and dims it. Button
 * clicks open web pages, the Glink home or a logout dialog.
 */
package com.sdk.inner.ui.floatmenu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.naver.glink.android.sdk.Glink;
import com.sdk.R;
import com.sdk.inner.log.SdkLog;
import com.sdk.inner.platform.ControlUI;
import com.sdk.inner.platform.PlatformManager;
import com.sdk.inner.ui.uiUtils;
import com.sdk.inner.utils.StringHelper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class FloatMenuWindow implements Handler.Callback, View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "FloatMenuWithoutPermission";
    private FrameLayout rootView;
    private FrameLayout logoContainer;
    private ImageView logoView;
    private LinearLayout menuLayout;
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;
    /**
     * Starts false, so the logo first docks on the left edge.
     */
    private boolean isDockedRight;
    Activity activity;
    /**
     * Touch-down position inside the view; moves are measured against it to tell a drag from a
     * tap.
     */
    private float touchX;
    private float touchY;
    private float downRawX;
    private float downRawY;
    private ArrayList<MenuItem> menuItems;
    int screenWidth;
    int screenHeight;
    private ImageView logoAnimView;
    /**
     * Set by scheduleHide and consumed by dockToEdge, so each scheduled hide docks the logo at
     * most once.
     */
    private boolean hidePending;
    private Timer timer;
    private TimerTask hideTask;
    /**
     * Message codes for the Handler; timer threads post them so that the view work runs on the
     * Handler's thread.
     */
    private final int MSG_HIDE = 100;
    private final int MSG_FADE = 101;
    private Handler handler;
    private AlertDialog logoutDialog = null;
    private ArrayList<MenuItemView> menuItemViews;
    static FloatMenuWindow instance;

    public Timer getTimer() {
        return timer;
    }

    /**
     * Lazily created on the first call and reused after that.
     */
    public static FloatMenuWindow getInstance() {
        if (instance == null) {
            instance = new FloatMenuWindow();
        }
        return instance;
    }

    /**
     * Item order here is the left-to-right order of the buttons. USER always comes first, and FAQ
     * and LOGOUT always come last. With no floatConfig the menu has just those three items; with
     * every flag set it has eight.
     */
    public FloatMenuWindow() {
        menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(MenuItem.TYPE.USER, this));
        if (PlatformManager.getInstance().getConfig().floatConfig!=null){
            if (PlatformManager.getInstance().getConfig().floatConfig.isShowAllFloat()) {
                menuItems.add(new MenuItem(MenuItem.TYPE.GAME, this));
                menuItems.add(new MenuItem(MenuItem.TYPE.NEWS, this));
            }
            if (PlatformManager.getInstance().getConfig().floatConfig.isShowCafe()) {
                menuItems.add(new MenuItem(MenuItem.TYPE.CAFE, this));
            }
            if (PlatformManager.getInstance().getConfig().floatConfig.isShowGifts()) {
                menuItems.add(new MenuItem(MenuItem.TYPE.GIFT, this));
            }
            if (PlatformManager.getInstance().getConfig().floatConfig.isShowKf()) {
                menuItems.add(new MenuItem(MenuItem.TYPE.SERVICE, this));
            }
         }
        menuItems.add(new MenuItem(MenuItem.TYPE.FAQ, this));
        menuItems.add(new MenuItem(MenuItem.TYPE.LOGOUT, this));
    }

    /**
     * Must run on the thread that owns the activity's views; the Handler created here binds to
     * this thread's looper.
     */
    public void attach(Activity context) {
        this.activity = context;
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen size is read first because initLayoutParams derives the starting y from
        // screenHeight.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // The Timer and Handler must exist before createRootView, because the logo animation's end
        // callback schedules timer tasks that post to the handler.
        initTimerAndHandler();
        // The window is added through the activity's own window manager, which attaches it to that
        // activity's window. The system service fetched above was used only to read display
        // metrics.
        windowManager = activity.getWindowManager();
        initLayoutParams();
        View root = createRootView();
        windowManager.addView(root, layoutParams);
        // This call casts the views' layout params, so it can only run after createRootView has
        // built the views and added them to their parents.
        layoutForSide(isDockedRight);
        collapseMenu();
     }

    private void initTimerAndHandler() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        handler = new Handler(this);
    }

    private View createRootView() {
        rootView = new FrameLayout(activity);
        // Root spans the full width and is 50dp tall; within the window, which wraps its content,
        // the logo and menu are centred vertically.
        FrameLayout.LayoutParams lp = MenuUtils.createParams(FrameLayout.LayoutParams.MATCH_PARENT, MenuUtils.dpToPx(50, activity));
        lp.gravity = Gravity.CENTER;
        rootView.setLayoutParams(lp);
        menuLayout = new LinearLayout(activity);
        // These LinearLayout params get converted to FrameLayout params when menuLayout is added
        // to rootView. That is what lets layoutForSide cast them to FrameLayout.LayoutParams.
        LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, MenuUtils.dpToPx(45, activity));
        menuLayout.setLayoutParams(menuParams);
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        menuLayout.setBackground(new BitmapDrawable(uiUtils.getBitmap("game_menu_line_bg")));
        menuItemViews = createMenuItemViews();
        addMenuItems();
        rootView.addView(menuLayout);
        logoContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams frameParams = MenuUtils.createParams(MenuUtils.dpToPx(50, activity), MenuUtils.dpToPx(50, activity));
        logoContainer.setLayoutParams(frameParams);
        // Setting gravity after setLayoutParams still takes effect, because the view holds this
        // same params object.
        frameParams.gravity = Gravity.CENTER;
        logoView = new ImageView(activity);
        FrameLayout.LayoutParams imageParams = createLogoParams();
        logoView.setLayoutParams(imageParams);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoView.setImageBitmap(uiUtils.getBitmap("game_float_logo"));
        FrameLayout.LayoutParams imageParams1 = createLogoParams();
        logoAnimView = new ImageView(activity);
        logoAnimView.setLayoutParams(imageParams1);
        logoAnimView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoAnimView.setImageBitmap(uiUtils.getBitmap("game_menu_logo_anim"));
        // The overlay stays hidden until the entry animation ends, then spins over the logo until
        // MSG_FADE removes it.
        logoAnimView.setVisibility(View.INVISIBLE);
        AnimationSet showAnim = new AnimationSet(true);
        // Grows from half size to full size, pivoting on the container's bottom-left corner, while
        // fading in from 50% alpha over 300 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f,
                0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        showAnim.addAnimation(scaleAnimation);
        showAnim.addAnimation(alphaAnimation);
        showAnim.setDuration(300);
        showAnim.setInterpolator(new AccelerateInterpolator());
        showAnim.setFillAfter(false);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The spinner only starts after the entry animation ends. The fade is queued at 2
                // s and the dock at 4 s from this moment.
                logoAnimView.setVisibility(View.VISIBLE);
                RotateAnimation animation1 = new RotateAnimation(0f, 360f,
                        Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f);
                animation1.setInterpolator(new LinearInterpolator());
                animation1.setRepeatCount(Animation.INFINITE);
                animation1.setDuration(800);
                animation1.setRepeatMode(Animation.RESTART);
                logoAnimView.startAnimation(animation1);
                scheduleFade();
                scheduleHide();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        logoContainer.startAnimation(showAnim);
        // Clipping is turned off on all three containers so that the logo is not cut off when
        // dockToEdge pushes it past its parent with negative margins.
        logoContainer.setClipChildren(false);
        logoContainer.setClipToPadding(false);
        rootView.setClipChildren(false);
        rootView.setClipToPadding(false);
        menuLayout.setClipChildren(false);
        menuLayout.setClipToPadding(false);
        logoContainer.addView(logoView);
        logoContainer.addView(logoAnimView);
        rootView.addView(logoContainer);
        // onTouch always returns false, so the click listener below still receives taps after
        // touch handling.
        rootView.setOnTouchListener(this);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuLayout.getVisibility() == View.GONE) {
                    expandMenu();
                } else {
                    collapseMenu();
                }
            }
        });
        // Measuring with unspecified specs gives the root its natural size before it is added to
        // the window.
        rootView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return rootView;
    }

    private void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams();
        // An application window type rather than a system overlay type, so the window is tied to
        // the activity that adds it.
        layoutParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // NOT_FOCUSABLE leaves key input with the activity underneath; LAYOUT_IN_SCREEN lets x and
        // y be placed against the full screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        // Multiplication happens before division in integer math; for example, a 2100 px tall
        // screen gives y = 6300 / 7 = 900.
        layoutParams.y = screenHeight * 3 / 7;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private void addMenuItems() {
        for (MenuItemView item : menuItemViews) {
            item.setVisibility(View.VISIBLE);
            menuLayout.addView(item);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are screen-relative. They become the window's top-left corner during a
        // drag, because the window gravity is LEFT|TOP.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any pending dock, and the logo is restored to full size and full
                // opacity while it is handled.
                cancelHide();
                touchX = event.getX();
                touchY = event.getY();
                resetLogoLayout();
                layoutParams.alpha = 1.0f;
                windowManager.updateViewLayout(v, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // Snaps to the nearer half of the screen. On a 1080 px wide screen, x = 600 gives
                // 600 >= 540, so x becomes 1080 and the logo docks right; x = 300 gives x = 0 and
                // docks left.
                if (layoutParams.x >= screenWidth / 2) {
                    layoutParams.x = screenWidth;
                    isDockedRight = true;
                } else if (layoutParams.x < screenWidth / 2) {
                    isDockedRight = false;
                    layoutParams.x = 0;
                }
                layoutForSide(isDockedRight);
                // After a release, the logo docks to the edge 4 s later unless another touch
                // cancels the hide.
                scheduleHide();
                windowManager.updateViewLayout(v, layoutParams);
                downRawX = 0;
                downRawY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // Both axes must move more than 3 px. A drag of 10 px sideways and 2 px down
                // therefore counts as no move.
                if (Math.abs(touchX - moveX) > 3 && Math.abs(touchY - moveY) > 3) {
                    // While the menu is open, the window cannot be dragged.
                    if (menuLayout.getVisibility() == View.VISIBLE) {
                        return false;
                    }
                    layoutParams.x = rawX;
                    layoutParams.y = rawY;
                    collapseMenu();
                    windowManager.updateViewLayout(v, layoutParams);
                    return false;
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof MenuItemView) {
            // Menu taps are ignored while the logout dialog is open.
            if ((logoutDialog != null) && logoutDialog.isShowing()) {
                return;
            }
            MenuItem.TYPE type = ((MenuItemView) v).getMenuItem().getType();
            switch (type) {
                case USER:
                    ControlUI.getInstance().showWeb(ControlUI.WEB_TYPE.USER);
                    break;
                case GAME:
                    ControlUI.getInstance().showWeb(ControlUI.WEB_TYPE.GAME);
                    break;
                case NEWS:
                    ControlUI.getInstance().showWeb(ControlUI.WEB_TYPE.NEWS);
                    break;
                case GIFT:
                    ControlUI.getInstance().showWeb(ControlUI.WEB_TYPE.GIFT);
                    break;
                case SERVICE:
                    ControlUI.getInstance().showWeb(ControlUI.WEB_TYPE.SERVICE);
                    break;
                case FAQ:
                    ControlUI.getInstance().showWeb(ControlUI.WEB_TYPE.FAQ);
                    break;
                case CAFE:
                    // Unlike the other items, the cafe item opens the Glink home in the host
                    // activity instead of a web page.
                    Glink.startHome(activity);
                    break;
                case LOGOUT:
                    showLogoutDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a new dialog on each call and keeps it in logoutDialog so that onClick can check
     * whether it is showing. It uses the platform context, not the attached activity.
     */
    public void showLogoutDialog() {
        Context context = PlatformManager.getInstance().getContext();
        logoutDialog = new AlertDialog.Builder(context).create();

        logoutDialog.setTitle(StringHelper.getStr(context, R.string.prompt));
        logoutDialog.setMessage(StringHelper.getStr(context, R.string.logout));
        // The neutral button, labelled confirm, cancels the pending dock and then logs out.
        logoutDialog.setButton(AlertDialog.BUTTON_NEUTRAL, StringHelper.getStr(context, R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelHide();
                PlatformManager.getInstance().logout();

            }
        });
        // The positive button, labelled cancel, only dismisses the dialog.
        logoutDialog.setButton(AlertDialog.BUTTON_POSITIVE, StringHelper.getStr(context, R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logoutDialog.dismiss();
            }
        });
        logoutDialog.show();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the Handler's thread, where view changes are allowed; timer tasks only send
        // these codes.
        if (msg.what == MSG_HIDE) {
            cancelHide();
            dockToEdge();
        } else if (msg.what == MSG_FADE) {
            // The animation is cleared before hiding the view, so the infinite rotation stops
            // instead of continuing off screen.
            logoAnimView.clearAnimation();
            logoAnimView.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Tucks the logo half off its docked edge with a negative margin, dims the window to 60%
     * alpha, and collapses the menu.
     */
    private void dockToEdge() {
        // Without a pending hide from scheduleHide this does nothing, so a stray MSG_HIDE after a
        // touch cannot dock the logo.
        if (hidePending) {
            hidePending = false;
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) logoContainer.getLayoutParams();
            // This is half the container width. A 50dp logo at density 3 is 150 px wide, so it is
            // shifted 75 px past the edge.
            int width = p.width * 2 / 4;
            if (isDockedRight) {
                if (p.rightMargin <= 0) {
                    logoContainer.setPadding(7, 7, 0, 7);
                    p.setMargins(0, 0, -width, 0);
                    logoContainer.setLayoutParams(p);
                }
            } else {
                if (p.leftMargin >= 0) {
                    p.setMargins(-width, 0, 0, 0);
                    logoContainer.setLayoutParams(p);
                    logoContainer.setPadding(0, 7, 7, 7);
                }
            }
            // The dimming lasts until the next touch-down resets alpha to 1.
            layoutParams.alpha = 0.6f;
            windowManager.updateViewLayout(rootView, layoutParams);
            // The gravities are re-applied because the margin change replaced nothing else about
            // the side layout.
            layoutForSide(isDockedRight);
            collapseMenu();
        }
    }

    private FrameLayout.LayoutParams createLogoParams() {
        FrameLayout.LayoutParams imageParams = MenuUtils.createWrapParams();
        imageParams.gravity = Gravity.CENTER;
        return imageParams;
    }

    /**
     * Builds one view per menu item, in the menuItems order, which addMenuItems then keeps.
     */
    private ArrayList<MenuItemView> createMenuItemViews() {
        ArrayList<MenuItemView> itemViews = new ArrayList<>(menuItems.size());
        for (MenuItem item : menuItems) {
            itemViews.add(createMenuItemView(item));
        }
        return itemViews;
    }

    private MenuItemView createMenuItemView(MenuItem menuItem) {
        MenuItemView view = new MenuItemView(activity, menuItem);
        bindClick(view, menuItem.getClickListener());
        return view;
    }

    /**
     * Wraps each item's listener so that the menu collapses first; the listener receives the item
     * view, not the clicked child.
     */
    private void bindClick(final MenuItemView menuItemView, final View.OnClickListener listener) {
        menuItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    collapseMenu();
                }
                listener.onClick(menuItemView);
            }
        });
    }

    private void expandMenu() {
        if (menuLayout.getVisibility() == View.GONE) {
            menuLayout.setVisibility(View.VISIBLE);
        }
    }

    private void collapseMenu() {
        if (menuLayout.getVisibility() == View.VISIBLE) {
            menuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the logo on the docked side and gives the item nearest the logo a 58dp margin on that
     * side, so the buttons sit clear of the logo. Every other gap is 4dp.
     */
    private void layoutForSide(boolean isRight) {
        // For example, at density 3 these come to 12 px for the gaps and 174 px for the logo
        // clearance.
        int itemHPadding = MenuUtils.dpToPx(4.0F, activity);
        int itemLandPadding = MenuUtils.dpToPx(58.0F, activity);
        int menuSize = menuItemViews.size();
        FrameLayout.LayoutParams mlp = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
        mlp.gravity = Gravity.CENTER_VERTICAL;
        menuLayout.setLayoutParams(mlp);
        if (isRight) {
            FrameLayout.LayoutParams ivp = (FrameLayout.LayoutParams) logoView.getLayoutParams();
            ivp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            logoView.setLayoutParams(ivp);
            FrameLayout.LayoutParams aivp = (FrameLayout.LayoutParams) logoAnimView.getLayoutParams();
            aivp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            logoAnimView.setLayoutParams(aivp);
            FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) logoContainer.getLayoutParams();
            llp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            logoContainer.setLayoutParams(llp);
            // When docked right, the logo sits at the right end, so the last item takes the wide
            // right margin.
            for (int i = 0; i < menuSize; i++) {
                MenuItemView itemView = menuItemViews.get(i);
                if (i == menuSize - 1) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                    lp.rightMargin = itemLandPadding;
                    lp.leftMargin = itemHPadding;
                    itemView.setLayoutParams(lp);
                } else {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                    lp.rightMargin = itemHPadding;
                    lp.leftMargin = itemHPadding;
                    itemView.setLayoutParams(lp);
                }
            }
        } else {
            FrameLayout.LayoutParams ivp = (FrameLayout.LayoutParams) logoView.getLayoutParams();
            ivp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            logoView.setLayoutParams(ivp);
            FrameLayout.LayoutParams aivp = (FrameLayout.LayoutParams) logoAnimView.getLayoutParams();
            aivp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            logoAnimView.setLayoutParams(aivp);
            FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) logoContainer.getLayoutParams();
            llp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            logoContainer.setLayoutParams(llp);
            // When docked left, the first item takes the wide left margin instead.
            for (int i = 0; i < menuSize; i++) {
                MenuItemView itemView = menuItemViews.get(i);
                if (i == 0) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                    lp.rightMargin = itemHPadding;
                    lp.leftMargin = itemLandPadding;
                    itemView.setLayoutParams(lp);
                } else {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                    lp.rightMargin = itemHPadding;
                    lp.leftMargin = itemHPadding;
                    itemView.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * Queues MSG_FADE 2 s from now; each call schedules a separate task on the shared timer.
     */
    public void scheduleFade() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(MSG_FADE);
            }
        }, 2000);
    }

    /**
     * Marks a hide as pending, then schedules a MSG_HIDE 4 s later; cancelHide can withdraw the
     * task before it fires.
     */
    private void scheduleHide() {
        hidePending = true;
        try {
            hideTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = handler.obtainMessage();
                    message.what = MSG_HIDE;
                    handler.sendMessage(message);
                }
            };
            if (hidePending && timer != null) {
                if (hideTask != null) {
                    timer.schedule(hideTask, 4000);
                } else {
                    dockToEdge();
                }
            }
        } catch (Throwable e) {
            SdkLog.logError("timerForHide:"+e.getMessage());
        }
    }

    /**
     * Cancelling the task prevents a future run but does not remove a MSG_HIDE that has already
     * been posted; detach removes those separately.
     */
    private void cancelHide() {
        if (hideTask != null) {
            hideTask.cancel();
            hideTask = null;
        }
    }

    /**
     * Pending timer work is dropped before the view is removed, so no queued message touches views
     * that are gone.
     */
    public void detach(Activity context) {
        cancelHide();
        if (handler != null) {
            handler.removeMessages(MSG_HIDE);
            handler.removeMessages(MSG_FADE);
        }
        if (windowManager != null && rootView != null) {
            windowManager.removeView(rootView);
        }
    }

    /**
     * Replaces the logo params with fresh 50dp ones that have zero margins and clears the padding,
     * undoing dockToEdge's half-hidden offset when a touch begins.
     */
    private void resetLogoLayout() {
        FrameLayout.LayoutParams frameParams = MenuUtils.createParams(MenuUtils.dpToPx(50, activity), MenuUtils.dpToPx(50, activity));
        if (isDockedRight) {
            frameParams.gravity = Gravity.RIGHT;
        } else {
            frameParams.gravity = Gravity.LEFT;
        }
        logoContainer.setLayoutParams(frameParams);
        logoContainer.setPadding(0, 0, 0, 0);
    }
}
