/*
 * Dialog base that keeps the fragment and context it was opened for and, optionally, the dialog
 * that opened it, so that a chain of nested dialogs can be closed together. Dismissing hands the
 * focused view to AppUtils.recycleView and requests garbage collection before the platform dismiss
 * runs.
 */
package com.zenlenix.gangwars2.views;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.zenlenix.gangwars2.common.AppUtils;

public class BaseDialog extends Dialog
{
    public Context context;
    protected Fragment fragment;
    /**
     * Link to the dialog that opened this one; null for a top-level dialog, which ends the
     * closeAll chain.
     */
    protected BaseDialog parentDialog;
    
    public BaseDialog(Fragment fragment, Context context, int theme)
    {
        super(context, theme);
        this.context = context;
        this.fragment = fragment;
    }
    
    public BaseDialog(Fragment fragment, Context context, BaseDialog parentDialog, int theme)
    {
        super(context, theme);
        this.context = context;
        this.fragment = fragment;
        this.parentDialog = parentDialog;
    }
    
    /** Closes the current dialog view and all parent dialogs */
    public void closeAll()
    {
        // Dismisses this dialog first and then walks up the parent links: for C opened from B
        // opened from A, C.closeAll dismisses C, then B, then A.
        dismiss();
        
        if(parentDialog != null)
            parentDialog.closeAll();
    }
    
    @Override
    public void dismiss()
    {
        // Any exception from recycling the focused view is logged and swallowed, so super.dismiss
        // below still runs.
        try
        {
            AppUtils.recycleView(this.getCurrentFocus());
        }
        catch (Exception e)
        {
            Log.e(this.getClass().getName() + " onDestroy", "Settings.unbindDrawables Exception");
        }
        System.gc();
        
        super.dismiss();
    }

    @Override
    public void setContentView(View contentView)
    {
        super.setContentView(contentView);
    }
    
}
