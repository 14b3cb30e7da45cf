/*
 * Dialog that lists halves in a RecyclerView and lets the user pick exactly two. halfList is
 * shared by reference with the adapter, and selectedList tracks the picked items in click order;
 * tapping an item toggles its selected flag and its membership in selectedList, capped at two. The
 * adapter exists only after onCreate, so setHalves must be called after the dialog has been shown.
 * The confirm button reports either the two picks or an incomplete choice to the listener.
 */
package com.torrofen.golf.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrofen.golf.R;
import com.torrofen.golf.adapter.SelectHalfAdapter;
import com.torrofen.golf.bean.SelectHalfBean;

import java.util.ArrayList;
import java.util.List;

public class SelectHalfDialog extends Dialog {

    /**
     * Same list instance the adapter renders, so setHalves changes it in place and only needs a
     * notify.
     */
    private List<SelectHalfBean> halfList;
    /**
     * Holds at most two items; the click handler refuses a third.
     */
    private List<SelectHalfBean> selectedList;
    private RecyclerView recyclerView;
    private SelectHalfAdapter adapter;
    private Context context;
    private OnItemClickListener listener;
    private SuperButton confirmBtn;


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public SelectHalfDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        halfList = new ArrayList<>();
        selectedList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and outside touches cannot close it; only the close icon and a complete
        // confirm do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_select_half);
        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the confirm button does nothing, not even dismiss.
                if (listener != null){
                    if (selectedList.size() == 2){
                        // Dismissed before the callback; selectedList is handed over as the live
                        // list, the same object setHalves clears later.
                        dismiss();
                        listener.onConfirm(selectedList);
                    }else {
                        listener.onIncomplete();
                    }
                }
            }
        });
        recyclerView = findViewById(R.id.half_rv);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new SelectHalfAdapter(halfList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                if (halfList.get(position).isSelected()){
                    for (int i = 0; i < selectedList.size(); i++){
                        // Matches by course area id rather than object identity, removing the
                        // first entry with that id.
                        if (halfList.get(position).getCourseAreaId() == selectedList.get(i).getCourseAreaId()){
                            selectedList.remove(i);
                            halfList.get(position).setSelected(false);
                            adapter1.notifyItemChanged(position);
                            break;
                        }
                    }
                }else {
                    // A third pick is refused and reported through onIncomplete, leaving the
                    // selection unchanged.
                    if (selectedList.size() == 2){
                        listener.onIncomplete();
                    }else {
                        selectedList.add(halfList.get(position));
                        halfList.get(position).setSelected(true);
                        adapter1.notifyItemChanged(position);
                    }
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }

    public void setHalves(List<SelectHalfBean> list){
        halfList.clear();
        // Both lists are cleared so picks from a previous set of halves do not carry over.
        selectedList.clear();
        halfList.addAll(list);
        // Needs the adapter created in onCreate; before the first show the adapter field is still
        // null.
        adapter.notifyDataSetChanged();
    }

    public interface OnItemClickListener {

        void onIncomplete();

        void onConfirm(List<SelectHalfBean> selectedList);
    }

}
