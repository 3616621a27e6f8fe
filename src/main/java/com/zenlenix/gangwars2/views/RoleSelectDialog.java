/*
 * Full-screen dialog where a gang role is picked with three check boxes that behave as one
 * exclusive choice, plus a separate kick-out box. Each click arrives at onClick, which routes it
 * to a handler, and the handlers keep selectedRole and the box drawables in step. OK returns
 * selectedRole and kickOut only when the role differs from initialRole. onCreate must run first,
 * since it sets the layout and registers every listener.
 */
package com.zenlenix.gangwars2.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.quarorio.games.dtmafia.gangster.R;
import com.zenlenix.gangwars2.arena.BaseFragment;
import com.zenlenix.gangwars2.config.LayoutProviderFactory;

 /**
  * Dialog for picking a role and an optional kick-out flag. The result goes back to the hosting
  * fragment through handleActivityResult with the request code the dialog was opened with.
  */
 public class RoleSelectDialog extends BaseDialog implements View.OnClickListener{
	/**
	 * Request code passed to handleActivityResult, which lets the fragment tell this dialog's
	 * result apart.
	 */
	private int mode;
	/**
	 * Role shown as checked when the dialog opens, with -1 meaning none; OK compares against it to
	 * reject an unchanged choice.
	 */
	int initialRole=-1;
	/**
	 * Role picked in this session: 1 boss, 2 wingmen, 0 member, -1 none; it starts at -1 whatever
	 * initialRole is.
	 */
	int selectedRole=-1;
	/**
	 * Changed only by the kick-out box and sent as the isKichout extra.
	 */
	boolean kickOut=false;
	
	public RoleSelectDialog(Fragment fragment,Context context,int mode,int initialRole) {
		super(fragment,context,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.mode=mode;
		this.initialRole=initialRole;
	}
	
	/**
	 * Clears selectedRole and switches all three role drawables to unchecked, but leaves each
	 * box's checked state for the click handlers to set.
	 */
	private void resetCheckBoxes()
	{
		try{
			selectedRole=-1;
			((CheckBox) this.findViewById(R.id.chk_wingmen)).setButtonDrawable(R.drawable.unchecked);
			((CheckBox) this.findViewById(R.id.chk_boss)).setButtonDrawable(R.drawable.unchecked);
			((CheckBox) this.findViewById(R.id.chk_member)).setButtonDrawable(R.drawable.unchecked);
		}
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Checks the boss box for role 1, wingmen for 2 and member for 3, and unchecks the other two;
	 * any other value, such as -1, leaves all three unchecked. selectedRole is not touched.
	 */
	private void setCheckedRole(int role)
	{
		try{
			if(role==1){
	         	((CheckBox) this.findViewById(R.id.chk_boss)).setChecked(true);
	         	((CheckBox) this.findViewById(R.id.chk_boss)).setButtonDrawable(R.drawable.checked);
			}else{
	         	((CheckBox) this.findViewById(R.id.chk_boss)).setChecked(false);
	         	((CheckBox) this.findViewById(R.id.chk_boss)).setButtonDrawable(R.drawable.unchecked);
			}
			
			if(role==2){
	         	((CheckBox) this.findViewById(R.id.chk_wingmen)).setChecked(true);
	         	((CheckBox) this.findViewById(R.id.chk_wingmen)).setButtonDrawable(R.drawable.checked);
			}else{
	         	((CheckBox) this.findViewById(R.id.chk_wingmen)).setChecked(false);
	         	((CheckBox) this.findViewById(R.id.chk_wingmen)).setButtonDrawable(R.drawable.unchecked);
			}
			
			if(role==3){
	         	((CheckBox) this.findViewById(R.id.chk_member)).setChecked(true);
	         	((CheckBox) this.findViewById(R.id.chk_member)).setButtonDrawable(R.drawable.checked);
			}else{
	         	((CheckBox) this.findViewById(R.id.chk_member)).setChecked(false);
	         	((CheckBox) this.findViewById(R.id.chk_member)).setButtonDrawable(R.drawable.unchecked);
			}
		}catch(Exception e){
			
		}
	}
	
	private void handleBossClick(View targetView)
	{

		try{
			resetCheckBoxes();
			
			// targetView is the clicked box, which a CheckBox toggles before onClick runs, so
			// isChecked gives its new state; tapping an empty boss box yields true and records
			// role 1.
			if(((CheckBox) targetView.findViewById(R.id.chk_boss)).isChecked()==true)
	        {
	        	selectedRole=1;
	        	((CheckBox) this.findViewById(R.id.chk_boss)).setButtonDrawable(R.drawable.checked);
	        	((CheckBox) targetView.findViewById(R.id.chk_boss)).setChecked(true);
	        	
	        	((CheckBox) this.findViewById(R.id.chk_wingmen)).setButtonDrawable(R.drawable.unchecked);
	        	((CheckBox) this.findViewById(R.id.chk_wingmen)).setChecked(false);
	        	
	        	((CheckBox) this.findViewById(R.id.chk_member)).setButtonDrawable(R.drawable.unchecked);
	        	((CheckBox) this.findViewById(R.id.chk_member)).setChecked(false);
	        }
	        else
	        {
	        	// Tapping a checked box again unchecks it and leaves no role selected.
	        	selectedRole=-1;
	        	((CheckBox) this.findViewById(R.id.chk_boss)).setButtonDrawable(R.drawable.unchecked);
	        	((CheckBox) targetView.findViewById(R.id.chk_boss)).setChecked(false);
	        	
	        }
		}catch (Exception e) {
		}
		
	
	
	}
	
	private void handleWingmenClick(View targetView)
	{

		try{
			
			resetCheckBoxes();
			
			if(((CheckBox) targetView.findViewById(R.id.chk_wingmen)).isChecked()==true)
	        {
	        	selectedRole=2;
	        	
	        	((CheckBox) this.findViewById(R.id.chk_wingmen)).setButtonDrawable(R.drawable.checked);
	        	((CheckBox) targetView.findViewById(R.id.chk_wingmen)).setChecked(true);
	        	
	        	((CheckBox) this.findViewById(R.id.chk_boss)).setButtonDrawable(R.drawable.unchecked);
	        	((CheckBox) this.findViewById(R.id.chk_boss)).setChecked(false);
	        	
	        	((CheckBox) this.findViewById(R.id.chk_member)).setButtonDrawable(R.drawable.unchecked);
	        	((CheckBox) this.findViewById(R.id.chk_member)).setChecked(false);
	        }
	        else
	        {
	        	selectedRole=-1;
	         	((CheckBox) this.findViewById(R.id.chk_wingmen)).setButtonDrawable(R.drawable.unchecked);
	        	((CheckBox) targetView.findViewById(R.id.chk_wingmen)).setChecked(false);
	        	
	        }
		
		}catch (Exception e) {
		}
	
	
	}
	
	private void closeDialog(){
		dismiss();
	}
	
	private void handleMemberClick(View targetView)
	{
		try{
			resetCheckBoxes();
			
			if(((CheckBox) targetView.findViewById(R.id.chk_member)).isChecked()==true)
	        {
	        	// Member is recorded as role 0 in selectedRole and in the result.
	        	selectedRole=0;
	        	((CheckBox) this.findViewById(R.id.chk_member)).setButtonDrawable(R.drawable.checked);
	        	((CheckBox) targetView.findViewById(R.id.chk_member)).setChecked(true);
	        	
	        	((CheckBox) this.findViewById(R.id.chk_boss)).setButtonDrawable(R.drawable.unchecked);
	        	((CheckBox) this.findViewById(R.id.chk_boss)).setChecked(false);
	        	
	        	((CheckBox) this.findViewById(R.id.chk_wingmen)).setButtonDrawable(R.drawable.unchecked);
	        	((CheckBox) this.findViewById(R.id.chk_wingmen)).setChecked(false);
	        }
	        else
	        {
	        	
	        	selectedRole=-1;
	        	((CheckBox) this.findViewById(R.id.chk_member)).setButtonDrawable(R.drawable.unchecked);
	        	((CheckBox) targetView.findViewById(R.id.chk_member)).setChecked(false);
	        }	
		}catch(Exception e)
		{
			
		}
	
	
	}
	
	private void handleKickoutClick(View targetView)
	{
		try{
			// This reset also clears selectedRole and the role drawables, so after toggling
			// kick-out selectedRole stays -1 until a role box is tapped again.
			resetCheckBoxes();
			
				if(((CheckBox) targetView.findViewById(R.id.chk_kickout)).isChecked()==true)
		        {
					kickOut=true;
		        	((CheckBox) this.findViewById(R.id.chk_kickout)).setButtonDrawable(R.drawable.checked);
		        	((CheckBox) targetView.findViewById(R.id.chk_kickout)).setChecked(true);
		        }
		        else
		        {
		        	
		        	kickOut=false;
		        	((CheckBox) this.findViewById(R.id.chk_kickout)).setButtonDrawable(R.drawable.unchecked);
		        	((CheckBox) targetView.findViewById(R.id.chk_kickout)).setChecked(false);
		        }	
		}catch(Exception e)
		{
			
		}
	
	
	}
   
   @Override
	public void onClick(View v) {
	   // Created on every click but filled and sent only in the OK branch.
	   Intent intent=new Intent();
	   switch (v.getId()) {
	   
		case R.id.btnClose:
		{
			closeDialog();
			break;
		}
		case R.id.chk_boss:
		{
			handleBossClick(v);
			break;
		}
		
		case R.id.chk_wingmen:
		{
			handleWingmenClick(v);
			break;
		}
		
		case R.id.chk_member:
		{
			handleMemberClick(v);
			break;
		}
		case R.id.chk_kickout:
		{
			handleKickoutClick(v);
			break;
		}
		case R.id.btnOk:
		{
			// Example: opened with initialRole 2, picking wingmen again gives 2 and only a toast,
			// while picking boss sends 1; pressing OK without touching a role box sends -1 unless
			// initialRole is also -1.
			if(selectedRole!=initialRole){
				// A receiver must read the extras under exactly these keys, selectedRole and
				// isKichout.
				intent.putExtra("selectedRole",selectedRole);
				intent.putExtra("isKichout",kickOut);
				((BaseFragment)fragment).handleActivityResult(mode,Activity.RESULT_OK, intent);
				closeDialog();
			}else
				Toast.makeText(context, "Please select another.",Toast.LENGTH_LONG).show();
			break;
		}
		default:
			break;
	}
	
}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i("dalvikvm", "NameChangeDialog.java");
		System.gc();
		try {
			

			super.onCreate(savedInstanceState);

			// The layout must contain all six ids wired below; errors are swallowed, so an id
			// absent from it stops the wiring at that point.
			setContentView(LayoutProviderFactory.getInstance().getAssignGangRoleDialogLayout());
			
			this.findViewById(R.id.chk_boss).setOnClickListener(this);
			this.findViewById(R.id.chk_wingmen).setOnClickListener(this);
			this.findViewById(R.id.chk_member).setOnClickListener(this);
			this.findViewById(R.id.chk_kickout).setOnClickListener(this);
			this.findViewById(R.id.btnOk).setOnClickListener(this);
			this.findViewById(R.id.btnClose).setOnClickListener(this);
			
			// Shows initialRole on screen without setting selectedRole.
			setCheckedRole(initialRole);
			
		} catch (Exception e) {
		}
	}


	/**
	 * Passes every key, Back included, straight to the base dialog.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Adds nothing to the base start-up.
	 */
	@Override
	public void onStart() {
		
		super.onStart();
		
	}
	

	

	
}
