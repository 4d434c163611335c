/*
 * Adapts a list of MessageInfo for an EasyRecyclerView list, choosing the row holder from each
 * message's own type value. Text and voice rows (types 1 and 2) get the shared listener plus the
 * adapter's Handler. The three card rows (types 6, 7 and 12) get only the listener. Holders copy
 * the listener when they are created, so setListener has to run before the list starts building
 * rows.
 */
package com.jk51.clouddoc.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jk51.clouddoc.bean.MessageInfo;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class MessageAdapter extends RecyclerArrayAdapter<MessageInfo> {

    private ChatActionListener listener;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the adapter must be created
     * on a thread that has one.
     */
    public Handler handler = new Handler();

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type value other than 1, 2, 6, 7 or 12 yields no holder.
        switch (viewType) {
            case 1:
                return new AcceptMessageHolder(parent, listener, handler);
            case 2:
                return new SendMessageHolder(parent, listener, handler);
            case 6:
                return new CheckReportHolder(parent, listener);
            case 7:
                return new CheckListHolder(parent, listener);
            case 12:
                return new PrescriptionHolder(parent, listener);
            default:
                return null;
        }
    }


    /**
     * Only holders created after this call see the new listener; existing holders keep the one
     * they were built with.
     */
    public void setListener(ChatActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewType(int position) {


        // The message's stored type is used unchanged as the view type. Type values must therefore
        // line up with the cases in OnCreateViewHolder.
        return getAllData().get(position).getType();


    }

    /**
     * Every callback receives the data position, which the holders read at the moment of the tap.
     */
    public interface ChatActionListener {


        void onAvatarClick(int position);//点击头像


        void onImageClick(View view, int position);//点击图片


        void onVoiceClick(ImageView imageView, int position);//点击语音条


        void onLabTestClick(int position);//点击检验单


        void onExamClick(int position);//点击检查单


        void onPrescriptionClick(int position);//点击处方单


        void onResendClick(int position);//点击重发


    }


}
