/*
 * Lists states in a RecyclerView, one item_state row per StateModel showing its name and dial
 * code. onCreateViewHolder inflates a row and looks up its two text views once, and
 * onBindViewHolder hands the model at that position to the holder's bindData, so recycled rows are
 * refilled rather than rebuilt.
 */
package com.torrotia.calleridtracker.screens.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrotia.calleridtracker.R;
import com.torrotia.calleridtracker.models.StateModel;

import java.util.List;

public class StateAdapter extends RecyclerView.Adapter<StateAdapter.ViewHolder> {

    private Context context;
    private List<StateModel> stateList;

    public StateAdapter(Context context, List<StateModel> stateList) {
        this.context = context;
        this.stateList = stateList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take its layout parameters
        // from the RecyclerView while leaving attachment to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_state, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindData(stateList.get(position));
    }

    @Override
    public int getItemCount() {
        // The list size is read at each call, so changes to the list passed in show once the
        // adapter is notified.
        return stateList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView stateNameTextView;
        private TextView stateCodeTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            stateNameTextView = itemView.findViewById(R.id.stateNameTextView);
            stateCodeTextView = itemView.findViewById(R.id.stateCodeTextView);
        }

        public void bindData(StateModel stateModel) {
            stateNameTextView.setText(stateModel.getName());
            stateCodeTextView.setText(stateModel.getDialcode());
        }
    }
}
