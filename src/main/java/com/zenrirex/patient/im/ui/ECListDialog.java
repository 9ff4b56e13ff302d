/*
 * Shows the given strings as a plain list in a dialog. Tapping an item closes the dialog first and
 * then reports the tapped position to the listener, if one is set.
 */
package com.zenrirex.patient.im.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 选项列表对话框，点选一项后关闭并回调
 */
public class ECListDialog extends Dialog {

    public interface OnDialogItemClickListener {
        void onDialogItemClick(Dialog d, int position);
    }

    private OnDialogItemClickListener mListener;

    public ECListDialog(Context context, String[] items) {
        super(context);
        ListView listView = new ListView(getContext());
        listView.setId(android.R.id.list);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closed. With no listener set, a tap only closes the dialog.
                dismiss();
                if (mListener != null) {
                    mListener.onDialogItemClick(ECListDialog.this, position);
                }
            }
        });
        setContentView(listView);
    }

    /**
     * Can be set after construction, because the click handler reads the field at the moment of
     * the tap.
     */
    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        mListener = listener;
    }
}
