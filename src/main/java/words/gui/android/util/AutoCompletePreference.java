package words.gui.android.util;

import android.content.Context;
import android.preference.EditTextPreference;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import words.gui.android.GameData;
import words.gui.android.R;

public class AutoCompletePreference extends EditTextPreference {

   private AutoCompleteTextView completionView = null;

   public AutoCompletePreference(Context context) {
      super(context);
   }

   public AutoCompletePreference(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public AutoCompletePreference(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   /**
    * Returns null until the dialog view has been bound once.
    */
   @Override
   public EditText getEditText() {
      return completionView;
   }

   /**
    * We must use the AutoCompleteTextView instead of the EditText, which is
    * used by default.
    */
   @Override
   protected void onBindDialogView(View view) {
      // super binds first so the stock EditText already holds the stored value, which is copied
      // before that view is hidden. It stays in the dialog: EditTextPreference.showDialog still
      // focuses it and asks its window for the keyboard.
      super.onBindDialogView(view);

      EditText et = (EditText)view.findViewById(android.R.id.edit);
      ViewGroup.LayoutParams lp = et.getLayoutParams();
      ViewGroup parent = (ViewGroup)et.getParent();
      String value = et.getText().toString();
      et.setVisibility(View.GONE);

      completionView = new AutoCompleteTextView(getContext());
      completionView.setLayoutParams(lp);
      // Keeps android.R.id.edit so lookups by that id find the replacement.
      completionView.setId(android.R.id.edit);
      completionView.setText(value);
      completionView.setInputType(InputType.TYPE_CLASS_TEXT | //
            InputType.TYPE_TEXT_FLAG_CAP_WORDS);
      // Suggestions appear after the first typed character.
      completionView.setThreshold(1);
      completionView.setImeOptions(EditorInfo.IME_ACTION_DONE);

      ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
            android.R.layout.simple_dropdown_item_1line, GameData
                  .initialize(getContext(), null).getPlayerNames());
      completionView.setAdapter(adapter);

      // Appended as the parent's last child, after the hidden stock EditText.
      parent.addView(completionView);
   }

   @Override
   protected void onDialogClosed(boolean positiveResult) {
      super.onDialogClosed(positiveResult);

      // A cancelled dialog, or a view never bound, leaves the stored value unchanged.
      if (!positiveResult || completionView == null)
         return;

      // Store the value
      String value = completionView.getText().toString();
      // The change listener can veto. Then nothing is stored and no toast is shown.
      if (callChangeListener(value)) {
         setText(value);
         AppUtils.getInstance().showToast(getContext(), R.string.name_changed);
      }
   }

}
