/*
 * Toolbar whose centre is a search field with clear and cancel buttons; the left and right views
 * are empty. createCenterView inflates the field and hides the clear button. Unless
 * setSuppressListeners(true) was called first, it adds a watcher that shows both buttons while the
 * text is non-empty and hides them when it empties. It also makes clear empty the field and gives
 * cancel the inherited clickListener.
 */
package com.lorrinor.read.ui.toolbar;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.qiyu.wang.readbook.R;
import com.x.mvp.appbar.AppBarBase;

public class SearchToolbar extends AppBarBase {

    /**
     * Read only inside createCenterView, so changing it afterwards has no effect on the listeners.
     */
    boolean suppressListeners;

    @Override protected View createRightView(LayoutInflater inflater) {
        return null;
    }

    @Override protected View createLeftView(LayoutInflater inflater) {
        return null;
    }

    EditText searchEdit;
    View clearButton;
    View cancelButton;

    @Override protected View createCenterView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.toolbar_search_edittext, null);
        searchEdit = (EditText) view.findViewById(R.id.search);
        clearButton = view.findViewById(R.id.clear);
        cancelButton  = view.findViewById(R.id.cancel);
        clearButton.setVisibility(View.GONE);
        if (!suppressListeners) {
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(s)) {
                        clearButton.setVisibility(View.GONE);
                        cancelButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                        cancelButton.setVisibility(View.VISIBLE);
                    }
                }

                @Override public void afterTextChanged(Editable s) {

                }
            });
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Emptying the text fires the watcher, which then hides both buttons.
                    searchEdit.setText("");
                }
            });
            // The cancel button uses the base class's clickListener as it stands when the view is
            // built.
            cancelButton.setOnClickListener(clickListener);
        }

        return view;
    }

    public void setSuppressListeners(boolean suppressListeners) {
        this.suppressListeners = suppressListeners;
    }

    public EditText getSearchEdit() {
        return searchEdit;
    }

    /**
     * Call only after createCenterView has run; cancelButton is unset until then.
     */
    public void setCancelVisible(boolean visible) {
        if(visible){
            cancelButton.setVisibility(View.VISIBLE);
        }else{
            cancelButton.setVisibility(View.GONE);
        }
    }
}
