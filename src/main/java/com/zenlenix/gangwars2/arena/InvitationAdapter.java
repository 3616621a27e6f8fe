/*
 * List adapter that builds one row per invitation, showing the inviter's name and an icon and
 * wiring reject and accept buttons. getView reuses a recycled row or inflates the invitation_row
 * layout, then fills it. Each bind creates fresh RejectInvitationListener and
 * AcceptInvitationListener objects holding this adapter and the row's invitation. Those listeners
 * reach the owning fragment through the owner field, so the fragment receives the taps.
 */
package com.zenlenix.gangwars2.arena;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarorio.games.dtmafia.gangster.R;
import com.melviren.roleplayinggame.bo.InvitationInfo;

import java.util.List;

public class InvitationAdapter extends ArrayAdapter<InvitationInfo> {
    final GangInvitationFragment owner;
    private Context context;
    private LayoutInflater inflater;
    private int layoutId;
    View.OnClickListener clickListener;


	public InvitationAdapter(GangInvitationFragment fragment, Context context, int textViewResourceId, List objects,View.OnClickListener clickListener) {
		super(context, textViewResourceId, objects);
		this.owner = fragment;
		this.layoutId = textViewResourceId;
		inflater = LayoutInflater.from(context);
        this.clickListener=clickListener;
        this.context = context;
    }

	/**
	 * Row views are cast to RelativeLayout, so invitation_row's root must be that type or the cast
	 * throws.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        InvitationInfo invitation=getItem(position);
        RelativeLayout view;
        // A recycled row already has views and old listeners; rebinding below replaces the
        // listeners so taps act on the current item.
        if (convertView == null ) {
            view = (RelativeLayout) inflater.inflate(R.layout.invitation_row, null);
        } else {
            view = (RelativeLayout) convertView;
        }
        // Any exception while binding, such as from a null invitation, is caught and the row is
        // still returned, possibly showing the previous item's data.
        try{
            ((TextView) view.findViewById(R.id.txtFriendName)).setText(invitation.getInvitorName()+"");
           // The Facebook flag takes priority over gender: gender 1 shows user_icon, gender 2
           // shows user_icon_girl, and any other value falls back to user_icon.
           if(invitation.isFacebook()){
                ((ImageView) view.findViewById(R.id.imgfriend)).setBackgroundResource(R.drawable.fb_icon);

            }
            else if(invitation.getInvitorGender()==1){
               ((ImageView) view.findViewById(R.id.imgfriend)).setBackgroundResource(R.drawable.user_icon);

            }
            else if(invitation.getInvitorGender()==2){
               ((ImageView) view.findViewById(R.id.imgfriend)).setBackgroundResource(R.drawable.user_icon_girl);

            }
            else {
               ((ImageView) view.findViewById(R.id.imgfriend)).setBackgroundResource(R.drawable.user_icon);

            }
            ((Button) view.findViewById(R.id.btnreject)).setOnClickListener(new RejectInvitationListener(this,invitation));
            ((Button) view.findViewById(R.id.btnaccept)).setOnClickListener(new AcceptInvitationListener(this,invitation));
        }catch(Exception e){
        }
        return view;
    }

}
