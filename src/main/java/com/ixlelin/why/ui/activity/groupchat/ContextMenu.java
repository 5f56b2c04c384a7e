/*
 * Shows a small menu of copy, delete and revoke actions for one message and reports the choice
 * back as the result code: 1 for copy, 2 for delete, 3 for revoke. Each result carries the
 * position extra the activity was started with. A touch that no view consumes closes the menu
 * without setting a result.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixlelin.why.R;

public class ContextMenu extends Activity {
    private TextView copy;
    private TextView delete;
    private int position;
    private int type;
    private long time;
    private TextView revoke;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.context_menu);
        // Set to -1 when the extra is missing; either way it is passed back unchanged.
        position = getIntent().getIntExtra("position", -1);
        time = getIntent().getLongExtra("time", 0);
        copy = (TextView) findViewById(R.id.copy);
        delete = (TextView) findViewById(R.id.delete);
        revoke = (TextView) findViewById(R.id.revoke);
        type= getIntent().getIntExtra("type",0);
        // With type 0 or below, the layout's default visibility is kept. Revoke is offered only
        // within 2 minutes (120000 ms) of time. A message sent 90 s ago shows revoke and hides
        // delete, while one sent 3 minutes ago shows delete instead.
        if (type>0){
            if (System.currentTimeMillis()-time>=1000*60*2){//大于2分钟则显示删除不可以撤销
                delete.setVisibility(View.VISIBLE);
                revoke.setVisibility(View.GONE);
            }else{//小于两分钟则可以撤销不可以删除
                delete.setVisibility(View.GONE);
                revoke.setVisibility(View.VISIBLE);
            }



            // Types 2 and 3 also hide the copy action.
            if (type==2||type==3){
                copy.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    public void copy(View v) {
        setResult(1, new Intent().putExtra("position", position));
        finish();
    }

    public void revoke(View v){
        setResult(3, new Intent().putExtra("position", position));
        finish();
    }

    public void delete(View v) {
        setResult(2, new Intent().putExtra("position", position));
        finish();
    }
}
