package words.gui.android.menu;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import words.gui.android.R;

/**
 * Popup menu that slides in and out horizontally (from the right, or from the
 * left if leftward) or vertically (from the bottom)
 */
public class PopupMenu {

   /**
    * Both flags are read only in build(), so set them before calling it. vertical wins over
    * leftward.
    */
   private boolean leftward = false;
   private boolean vertical = false;

   protected LinearLayout layout;
   protected Activity activity;

   private AnimationSet showAnimation;
   private AnimationSet hideAnimation;

   protected List items = new ArrayList();

   public PopupMenu(Activity activity, int layoutId) {
      this.activity = activity;
      // The id must name a LinearLayout in the activity's current content view, or the cast fails.
      this.layout = (LinearLayout)(activity.findViewById(layoutId));
   }

   /**
    * Edges count as inside. The point is compared with the layout's position on screen.
    */
   private boolean isTouchInside(float x, float y) {
      int[] location = new int[2];
      layout.getLocationOnScreen(location);
      return !(x < location[0] || x > location[0] + layout.getWidth() ||
               y < location[1] || y > location[1] + layout.getHeight());
   }

   /**
    * Items added after build() get no button. Returns this so calls can be chained.
    */
   public PopupMenu addItem(int titleRes, int iconRes, Runnable action) {
      items.add(new MenuItem(this, titleRes, iconRes, action));
      return this;
   }

   public boolean isEmpty() {
      return items.isEmpty();
   }

   /**
    * @return true, if the touch has been handled (and hides the menu),
    * false otherwise
    */
   public boolean handleTouch(MotionEvent event) {
      // Only a press outside a visible menu is consumed. Moves, releases and presses inside pass
      // through, so the buttons still receive them.
      if (!isShown() || event.getAction() != MotionEvent.ACTION_DOWN ||
          isTouchInside(event.getX(), event.getY()))
         return false;
      hide();
      return true;
   }

   public void setLeftward() {
      leftward = true;
   }

   public void setVertical() {
      vertical = true;
   }

   public void build() {

      layout.setBackgroundColor(activity.getResources().getColor(
            R.color.menuBackground));
      layout.setVisibility(View.INVISIBLE);
      layout.setClickable(true);

      // Build and add buttons
      // Large screens fit 4 buttons in a row, smaller ones 3
      int screenLayout = activity.getResources().getConfiguration().screenLayout;
      // For example, a 720 px decor with 3 columns gives width 240 and height 168. Before the
      // window is laid out the decor width is 0, so every button would be zero-sized.
      int buttons = (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 4 : 3;
      int width = activity.getWindow().getDecorView().getWidth() / buttons;
      int height = (int)(width * 0.7);
      // Capped at 2 px. It is 0 when the button height is under 56, e.g. 168 / 56 = 3 gives 2.
      int separatorHeight = Math.min(2, height / 56);
      int totalHeight = 0;
      Rect r = new Rect();

      for (int i = 0; i < items.size(); i++) {

         // add a separator bar, if needed
         if (i != 0) {
            RelativeLayout separator = new RelativeLayout(activity);
            separator.setBackgroundColor(activity.getResources().getColor(
                  R.color.menuSeparatorBackground));
            separator.setLayoutParams(new LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.FILL_PARENT, separatorHeight));
            layout.addView(separator);
            totalHeight += separatorHeight;
         }

         // add another menu button, taller if its text is wide
         MenuItem item = (MenuItem)items.get(i);

         MenuButton b = new MenuButton(activity);
         String text = activity.getResources().getString(item.titleRes);
         b.getPaint().getTextBounds(text, 0, text.length(), r);
         // Text wider than 80% of the button (192 of 240) makes the button taller by one text
         // line.
         int buttonHeight = r.width() > width * 0.8 ? height + r.height() : height;

         b.setLayoutParams(new LinearLayout.LayoutParams(width,
               buttonHeight));
         b.setText(text);
         b.setTextColor(activity.getResources().getColor(R.color.menuText));

         b.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
         b.setBackgroundResource(R.drawable.custombutton_flat);

         b.setOnClickListener(new MenuItemClickListener(this, item));
         layout.addView(b);

         totalHeight += buttonHeight;
      }

      // Setup slide animations - use the appropriate constructor in
      // TranslateAnimation !
      TranslateAnimation a;
      // Arguments are fromX, toX, fromY, toY as pixel offsets. Showing starts totalHeight below,
      // or one button width to the side, and ends in place.
      if (vertical)
         a = new TranslateAnimation(0, 0, totalHeight, 0);
      else
         a = new TranslateAnimation(leftward ? -width : width, 0, 0, 0);
      a.setFillAfter(true);
      showAnimation = new AnimationSet(true);
      showAnimation.addAnimation(a);
      // AnimationSet(true) shares one interpolator, and the set's 300 ms duration overrides the
      // children's.
      showAnimation.addAnimation(AnimationUtils.loadAnimation(activity,
            android.R.anim.fade_in));
      showAnimation.setDuration(300);

      // See the animation constructor doc to understand the next two lines
      if (vertical)
         a = new TranslateAnimation(0, 0, 0, totalHeight);
      else
         a = new TranslateAnimation(0, leftward ? -width : width, 0, 0);
      a.setFillAfter(true);
      hideAnimation = new AnimationSet(true);
      hideAnimation.addAnimation(a);
      hideAnimation.addAnimation(AnimationUtils.loadAnimation(activity,
            android.R.anim.fade_out));
      hideAnimation.setDuration(300);
   }

   public void show() {
      // Does nothing before build(). Visibility is set right away, so isShown() reports the target
      // state while the animation still runs.
      if (!isShown() && showAnimation != null) {
         layout.startAnimation(showAnimation);
         layout.setVisibility(View.VISIBLE);
      }
   }

   public void hide() {
      if (isShown() && hideAnimation != null) {
         layout.startAnimation(hideAnimation);
         layout.setVisibility(View.INVISIBLE);
      }
   }

   public boolean isShown() {
      return layout.getVisibility() == View.VISIBLE;
   }

   /**
    * Returns whether the menu was visible, so callers can treat the event as consumed.
    */
   public boolean hideIfShown() {
      if (isShown()) {
         hide();
         return true;
      }
      return false;
   }

}
