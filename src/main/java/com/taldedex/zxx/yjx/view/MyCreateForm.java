/*
 * Builds a vertical form of labelled input rows from a list of FormBean descriptions and reads the
 * entered values back as strings. The constructor stores its arguments and at once builds every
 * row, registering each row's input widget in inputViews under the bean's key. Every row is then
 * disabled, and setEditMode enables or disables the stored widgets and their direct children.
 * getValue walks formModes in order and pulls a string out of each widget according to its type.
 * The two name and id lists are used only by the selector helper for multipleSelectortextView
 * rows.
 */
package com.taldedex.zxx.yjx.view;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.FormBean;
import com.taldedex.zxx.yjx.untils.ListenEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyCreateForm {
	private Map<String, View> inputViews;
	private boolean isEditMode = false;
	private static final String DEFT_SELECT = "请选择";

	private LinearLayout linearLayout;
	private LayoutInflater mInflater;
	/**
	 * One listener is shared by every radio group. It sets the checked state of each button so
	 * that only the one whose id equals checkedId stays checked, and stores that button's text as
	 * the group's tag. getValue reads the checked state, not this tag.
	 */
	private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			for (int i = 0; i < group.getChildCount(); i++) {
				if (((RadioButton) group.getChildAt(i)).getId() == checkedId) {
					((RadioButton) group.getChildAt(i)).setChecked(true);
					group.setTag(((RadioButton) group.getChildAt(i))
							.getText().toString());
				} else {
					((RadioButton) group.getChildAt(i)).setChecked(false);
				}
			}

		}
	};

	List<FormBean> formModes;
	private Context mContext;
	private List<String> disNameList;
	private List<String> disIdList;

	public MyCreateForm(Context mContext, List<FormBean> formModes, List<String> disNameList, List<String> disIdList) {
		this.mContext = mContext;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.formModes = formModes;
		this.disIdList =disIdList;
		this.disNameList=disNameList;
		createView();

	}

	/**
	 * Each branch must assign valuesView from an inflated layout, because the label lookup after
	 * the branches expects R.id.label inside it.
	 */
	private void createView() {
		linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		inputViews = new HashMap<String, View>();
		for (final FormBean formMode : formModes) {

			final View valuesView;

			if (formMode.getRowtype().equals("selectorPickerView")) {
				// Options are caret-separated, and the caret is escaped because split takes a
				// regex. For example, "A^B^C^D" yields four values, so that row gets a spinner.
				String[] values = formMode.getOptions().split("\\^");

				// more than three options use a spinner, otherwise radio buttons
				if (values.length > 3) {
					List<String> valueList = new ArrayList<String>(
							Arrays.asList(values));
					// The placeholder sits at index 0, so a spinner with no stored value shows it
					// first, and getValue turns it back into an empty string.
					valueList.add(0, DEFT_SELECT);

					valuesView = mInflater.inflate(R.layout.spinner, null);
					Spinner spinner = (Spinner) valuesView
							.findViewById(R.id.text);
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(
							mContext, android.R.layout.simple_spinner_item,
							valueList);

					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner.setAdapter(adapter);
					if (formMode.getValue() != null
							&& !formMode.getValue().equals("")) {
						// The loop searches valueList, which already includes the placeholder, so
						// in the example a stored "B" selects index 2. A stored value that matches
						// no option leaves the placeholder selected.
						for (int i = 0; i < valueList.size(); i++) {
							if (formMode.getValue().equals(valueList.get(i))) {
								spinner.setSelection(i, true);
								break;
							}
						}

					}
					inputViews.put(formMode.getKey(), spinner);
				} else {
					valuesView = mInflater.inflate(R.layout.checkbox, null);
					RadioGroup radioGroup = (RadioGroup) valuesView
							.findViewById(R.id.radicgroup);
					// The group is cleared so it holds only the generated buttons, since both
					// mChangeRadio and getValue cast every child to RadioButton.
					radioGroup.removeAllViews();
					radioGroup.setOnCheckedChangeListener(mChangeRadio);
					for (int i = 0; i < values.length; i++) {
						RadioButton rdbutton = new RadioButton(mContext);
						// Button ids are the option indexes 0 to n-1, and mChangeRadio compares
						// these ids with checkedId.
						rdbutton.setId(i);
						rdbutton.setText(values[i]);
						rdbutton.setTextColor(Color.BLACK);
						rdbutton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
						radioGroup.addView(rdbutton);
						if (formMode.getValue() != null
								&& formMode.getValue().equals(values[i])) {

							rdbutton.setChecked(true);
						}
					}
					inputViews.put(formMode.getKey(), radioGroup);
				}

			} else if (formMode.getRowtype().equals("multipleSelectortextView")) {
				valuesView = mInflater.inflate(R.layout.edittext, null);
				EditText edtext = (EditText) valuesView.findViewById(R.id.text);
				// Touch focus is turned off so a tap goes to the listener that ListenEvent
				// attaches instead of opening the keyboard.
				edtext.setFocusableInTouchMode(false);
				edtext.setText(formMode.getValue());
				ListenEvent.showSelectorsForm(mContext, edtext, edtext, disNameList, disIdList);
				inputViews.put(formMode.getKey(), edtext);
			} else if (formMode.getRowtype().equals("date")) {
				valuesView = mInflater.inflate(R.layout.edittext, null);
				EditText edtext = (EditText) valuesView.findViewById(R.id.text);
				edtext.setFocusableInTouchMode(false);
				edtext.setText(formMode.getValue());
				edtext.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
				ListenEvent.showDataPick(mContext, edtext, edtext, 1);

				inputViews.put(formMode.getKey(), edtext);

			} else {
				valuesView = mInflater.inflate(R.layout.edittext, null);

				EditText edtext = (EditText) valuesView.findViewById(R.id.text);
				// A "text" row is multi-line with up to five lines. Every other row type is
				// single-line, with a numeric or phone keyboard for the listed types. Row types
				// not listed keep the input type from the layout.
				if (formMode.getRowtype().equals("text")) {
					edtext.setSingleLine(false);
					edtext.setMaxLines(5);
					edtext.setInputType(InputType.TYPE_CLASS_TEXT);
				}else {
					edtext.setSingleLine(true);
					if (formMode.getRowtype().equals("insuranceAccount")) {
						edtext.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
					if (formMode.getRowtype().equals("phone")) {
						edtext.setInputType(InputType.TYPE_CLASS_PHONE);
					}
					if (formMode.getRowtype().equals("postcode")) {
						edtext.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
					if (formMode.getRowtype().equals("number")) {
						edtext.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
					if (formMode.getRowtype().equals("decimal")) {
						// The combined flags allow digits and a decimal point.
						edtext.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);
					}
				}
				edtext.setText(formMode.getValue());
				inputViews.put(formMode.getKey(), edtext);
			}
			TextView title = (TextView) valuesView.findViewById(R.id.label);
			title.setTextColor(Color.BLACK);
			title.setText(formMode.getTitle());

			linearLayout.addView(valuesView);
			// A separator follows every row, including the last one.
			View line = mInflater.inflate(R.layout.line, null);
			linearLayout.addView(line);
		}
		// Every form starts disabled; callers must call setEditMode(true) before the user can edit it.
		setEditMode(false);

	}

	public void setEditMode(boolean editMode) {
		if (inputViews != null) {
			Iterator<String> iterator = inputViews.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();

				// A Spinner is also a ViewGroup, so both radio groups and spinners have their
				// direct children toggled as well as the widget itself. Disabling a ViewGroup does
				// not disable its children on its own.
				if (inputViews.get(key) instanceof ViewGroup) {
					ViewGroup group = (ViewGroup) inputViews.get(key);
					for (int i = 0; i < group.getChildCount(); i++) {
						group.getChildAt(i).setEnabled(editMode);
					}
				}
				// Duplicate keys in formModes keep only the last view in inputViews, so an earlier
				// field with the same key is neither toggled nor read.
				inputViews.get(key).setEnabled(editMode);
			}
			// The flag changes only when inputViews exists.
			isEditMode = editMode;
		}

	}

	public boolean isEditMode() {
		return isEditMode;
	}

	public View getView() {
		return linearLayout;
	}

	/**
	 * The LinkedHashMap keeps the order of formModes. The method returns null if formModes is
	 * null. The value is an empty string when no radio button is checked, when the spinner is on
	 * the placeholder, or when the stored view matches none of the three types.
	 */
	public LinkedHashMap<String, String> getValue() {
		LinkedHashMap<String, String> callreult = null;
		if (formModes != null) {
			callreult = new LinkedHashMap<String, String>();
			for (FormBean formMode : formModes) {
				View returnView = inputViews.get(formMode.getKey());
				// Rows keyed "diseases" are left out of the result entirely, so no empty entry is
				// created for them.
				if (formMode.getKey()!=null&&formMode.getKey().equals("diseases"))
					continue;
				String value = "";
				if (returnView instanceof EditText) {
					EditText editText = (EditText) returnView;
					value = editText.getText().toString();
				}
				if (returnView instanceof RadioGroup) {
					RadioGroup rdGroup = (RadioGroup) returnView;
					for (int i = 0; i < rdGroup.getChildCount(); i++) {
						RadioButton rdbutton = (RadioButton) rdGroup
								.getChildAt(i);
						if (rdbutton.isChecked()) {
							value = rdbutton.getText().toString();
							break;
						}
					}
				}
				if (returnView instanceof Spinner) {
					Spinner spinner = (Spinner) returnView;
					// The spinner's list always contains the placeholder, so getSelectedItem has
					// an item to return.
					if (!spinner.getSelectedItem().toString()
							.equals(DEFT_SELECT)) {
						value = spinner.getSelectedItem().toString();
					}

				}
				callreult.put(formMode.getKey(), value);
			}
		}
		return callreult;
	}

}
