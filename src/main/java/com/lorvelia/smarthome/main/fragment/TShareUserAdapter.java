/*
 * RecyclerView adapter that shows share records as home labels, each with an avatar loaded from
 * its URI string when one is present. The label uses the first non-empty value among mark name,
 * nick name and username, and appends 的家. Clicks go through ShareUserClickListener with the
 * bind-time position and record, and reach the listener set by setListener.
 */
package com.lorvelia.smarthome.main.fragment;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.share.TShareInfo;

import java.util.List;

public class TShareUserAdapter extends RecyclerView.Adapter<TShareUserAdapter.ItemViewHolder> {
    private List<TShareInfo> users;
    OnUserClickListener listener;
    private LayoutInflater inflater;

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.pop_user_item, null);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {


        TShareInfo user = users.get(position);
        if (!TextUtils.isEmpty(user.getMarkName())) {
            // The mark name 我 is the one special case and gives the fixed label 我家; any other mark
            // name gives, for example, abc的家 for abc.
            if (TextUtils.equals(user.getMarkName(), "我")) {
                holder.nameView.setText("我家");
            } else {
                holder.nameView.setText(user.getMarkName() + "的家");
            }
        } else {

            if (!TextUtils.isEmpty(user.getNickName())) {
                    holder.nameView.setText(user.getNickName() + "的家");

            } else {
                    // When both mark name and nick name are empty, the username is used without a
                    // check.
                    holder.nameView.setText(user.getUsername() + "的家");

            }

        }

        // An empty avatar string skips setImageURI, so the view keeps the image it last showed.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            holder.avatarView.setImageURI(Uri.parse(user.getAvatar()));
        }
        // The listener captures the position at bind time, not the holder's current position.
        holder.itemView.setOnClickListener(new ShareUserClickListener(this,position,user));
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return users.size();
    }

    public void setListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    public TShareUserAdapter(List<TShareInfo> users, Context ctx) {
        this.users = users;
        inflater = LayoutInflater.from(ctx);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView avatarView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txt_user_name);
            avatarView = (ImageView) itemView.findViewById(R.id.image_user_portait);
        }

    }

    public interface OnUserClickListener {
        public void onUserClick(View view, int postion, TShareInfo user);
    }
}
