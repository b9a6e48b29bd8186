/*
 * RecyclerView adapter that shows a list of gateways, one row each with cover image, name and
 * either an offline label or an arrow. onCreateViewHolder and onBindViewHolder delegate to
 * createItemViewHolder and bindItemViewHolder. Binding attaches a GateWayItemClickListener per
 * row, which reads the package-visible listener and list fields when clicked. The list is the
 * caller's own reference, so the caller's changes to it show on the next bind.
 */
package com.lorvelia.smarthome.myinfo.gateway;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.device.TGateWay;

import java.util.List;

public class TGateWayAdapter extends RecyclerView.Adapter
{
    private LayoutInflater inflater;

    /**
     * Shared with the caller by reference; item count and binding read it directly.
     */
    List< TGateWay > gateWayList;

    /**
     * Stays null until setOnItemClickListener is called; row clicks are ignored while it is null.
     */
    OnItemClickListener listener;

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position )
    {
        // Every holder comes from createItemViewHolder, so the cast to ItemViewHolder holds.
        bindItemViewHolder( ( ItemViewHolder ) holder, position );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        return createItemViewHolder( parent, viewType );
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private SimpleDraweeView coverView;
        private TextView nameView;
        private ImageView arrowView;
        private TextView offlineView;

        public ItemViewHolder( View view )
        {
            super( view );
            coverView = ( SimpleDraweeView ) view.findViewById( R.id.image_gateway_icon );
            nameView = ( TextView ) view.findViewById( R.id.txt_gateway_name );
            arrowView = ( ImageView ) view.findViewById( R.id.icon_arrow );
            offlineView = ( TextView ) view.findViewById( R.id.txt_gateway_offline );
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick( View view, int position, TGateWay gateway );
    }

    public TGateWayAdapter( Context context, List< TGateWay > gateWayList )
    {
        inflater = LayoutInflater.from( context );
        this.gateWayList = gateWayList;
    }

    public ItemViewHolder createItemViewHolder( ViewGroup parent, int viewType )
    {
        // Inflating with a null parent means the layout_ attributes on the item layout's root are
        // not applied.
        View view = inflater.inflate( R.layout.item_unbind_gateway, null );
        return new ItemViewHolder( view );
    }

    public void bindItemViewHolder( ItemViewHolder holder, int position )
    {
        final TGateWay gateWay = gateWayList.get( position );
        holder.coverView.setImageURI( Uri.parse( gateWay.getCover() ) );
        holder.nameView.setText( gateWay.getDevname() );
        // An online value of 0 marks the gateway offline, which shows the label and hides the
        // arrow; any other value shows the arrow.
        if ( gateWay.getOnline() == 0 )
        {
            holder.offlineView.setVisibility( View.VISIBLE );
            holder.arrowView.setVisibility( View.GONE );
        } else
        {
            holder.offlineView.setVisibility( View.GONE );
            holder.arrowView.setVisibility( View.VISIBLE);
        }
        // A new listener is made on each bind so that it carries the position this holder
        // currently shows.
        holder.itemView.setOnClickListener( new GateWayItemClickListener( this, position ) );
    }

    @Override
    public int getItemCount()
    {
        return gateWayList.size();
    }

    public void setOnItemClickListener( OnItemClickListener listener )
    {
        this.listener = listener;
    }

    boolean isValidPosition( int position, List list )
    {
        // True only for a non-null, non-empty list and an index inside it; for a list of 3 items,
        // positions 0 to 2 pass and -1 or 3 fail.
        return list != null && list.size() != 0 && position >= 0 && position <= list.size() - 1;
    }
}
