/*
 * Common base for the game's activities. It applies the full-screen preference, hosts an optional
 * popup menu, and runs banner or interstitial ads and a window background bitmap through the
 * activity lifecycle. The resumed flag is set in onResume and cleared in onPause, and it gates
 * interstitial display, so an ad that loads while the activity is paused is shown on the next
 * onResume. initController with a non-zero button id, and banner setup in setupAds, both look up
 * views, so subclasses call them after setting their layout. Subclasses may override
 * getBackgroundProvider to supply a background, and they fill the menu in onControllerAttached.
 */
package words.gui.android.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.InterstitialAd;

import common.ads.AdBanner;
import common.ads.AdRequestFactory;
import common.ui.BackgroundProvider;
import words.gui.android.R;
import words.gui.android.menu.PopupMenu;
import words.gui.android.util.AppPreferences;

public abstract class BaseGameActivity extends Activity
{
    /**
     * When the preference is off this does nothing, and the window keeps its title bar and status
     * bar.
     */
    @SuppressWarnings("deprecation")
    public static void setFullscreenFromSettings(Activity activity)
    {
        if (AppPreferences.getInstance(activity).isFullScreen())
        {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE); // Must be set before setContentView
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                          WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected Bitmap          backgroundBitmap;

    protected AdBanner        adBanner;
    protected InterstitialAd  interstitialAd;

    /**
     * Null until initController runs. Every method here checks it for null before use, and the
     * menu button listener is attached only after it is assigned.
     */
    public PopupMenu          controller;
    /**
     * True between onResume and onPause, and read by showInterstitialIfReady.
     */
    protected boolean         resumed = false;

    public String loadString(int id)
    {
        return getResources().getString(id);

    }

    /**
     * Called both from onResume and when the interstitial finishes loading. The ad shows only when
     * all three conditions hold, so whichever event comes last triggers it.
     */
    protected void showInterstitialIfReady()
    {
        if (interstitialAd != null && interstitialAd.isLoaded() && isActivityResumed())
        {
            interstitialAd.show();
        }
    }

    protected void initController(int buttonId, int titleResId)
    {
        controller = new PopupMenu(this, titleResId);

        // A zero button id means the layout has no menu button. The menu can still be toggled with
        // the hardware menu key in onKeyDown.
        if (buttonId != 0)
        {
            ImageButton b = (ImageButton) findViewById(buttonId);
            b.setOnClickListener(new MenuButtonListener(this));
        }
    }

    /**
     * Called from onWindowFocusChanged just before build, while the controller is still empty.
     * Subclasses add their menu items here.
     */
    protected void onControllerAttached(PopupMenu popupMenu)
    {
        // Override me
    }

    protected void setupAds(boolean hasInterstitial, int adId)
    {
        // Below Gingerbread no ad is set up and both ad fields stay null, which the lifecycle
        // methods allow for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
        {
            return;
        }

        if (!hasInterstitial)
        {
            // Banner ads go into the layout's ad container, if it has one
            LinearLayout layout = (LinearLayout) findViewById(R.id.adViewLayout);
            if (layout != null)
            {
                adBanner = new AdBanner(this, layout, adId);
            }
        } else
        {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(adId));
            interstitialAd.loadAd(AdRequestFactory.createRequest());
            interstitialAd.setAdListener(new AdDismissListener(this));
        }
    }

    /**
     * Null by default, which makes onResume leave the window background untouched.
     */
    protected BackgroundProvider getBackgroundProvider()
    {
        return null;
    }

    /**
     * @return the resumed
     */
    public boolean isActivityResumed()
    {
        return resumed;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // The menu sees each touch first. If it consumes the touch, the activity's views never
        // receive it.
        if (controller != null && controller.handleTouch(ev))
        {
            return true;
        } else
        {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before any subclass calls setContentView, as the window
        // feature request requires.
        setFullscreenFromSettings(this);
    }

    @Override
    protected void onDestroy()
    {
        if (adBanner != null)
        {
            adBanner.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled;
        // The menu key toggles the menu. Other keys, and any key when there is no menu, get the
        // default handling.
        if (controller != null && keyCode == KeyEvent.KEYCODE_MENU)
        {
            if (controller.isShown())
            {
                controller.hide();
            } else
            {
                controller.show();
            }
            handled = true;
        } else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onPause()
    {
        resumed = false;
        if (adBanner != null)
        {
            adBanner.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        // Set before the interstitial check at the end of this method, so an already loaded ad can
        // show now.
        resumed = true;

        if (adBanner != null)
        {
            adBanner.resume();
        }
        super.onResume();

        BackgroundProvider provider = getBackgroundProvider();
        if (provider != null)
        {
            // A new bitmap is built on every resume and onStop recycles it, so the two steps must
            // stay paired.
            backgroundBitmap = provider.createBackground(this);

            BitmapDrawable background = new BitmapDrawable(getResources(), backgroundBitmap);
            getWindow().setBackgroundDrawable(background);
        }
        showInterstitialIfReady();
    }

    @Override
    protected void onStop()
    {
        // Free up memory
        getWindow().setBackgroundDrawable(null);
        // The window drawable is cleared before this point, so the window no longer references the
        // bitmap when it is recycled.
        if (backgroundBitmap != null)
        {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // The menu is filled and built on a focus change only while the controller is empty. Once
        // it has items, later focus changes skip this step.
        if (controller != null && controller.isEmpty())
        {
            onControllerAttached(controller);
            controller.build();
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
