/*
 * Draggable floating button that lives in its own overlay window and shows an icon with an
 * optional number badge. The constructor sets up the window parameters and restores the saved x, y
 * and docked side from PrefsStore. onTouchEvent moves the window with the finger. A drag snaps the
 * window to the nearest screen edge and saves that position, while a touch that never counted as a
 * drag goes to the stored click listener. The fields touchDownX and touchDownY, set on
 * ACTION_DOWN, keep the finger at the same spot inside the view while it moves.
 */
package com.teltatro.gracegift.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatro.gracegift.GraceGiftApplication;
import com.teltatro.gracegift.R;
import com.teltatro.gracegift.util.PrefsStore;

public class FloatMenuButton  extends RelativeLayout {
	private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private ImageView iconView;
    private TextView numberView;
    /**
     * touchDownX/Y are the touch offset inside the view at ACTION_DOWN. rawX/rawY are screen
     * coordinates with the status bar height removed from Y. startRawY is the Y at ACTION_DOWN,
     * used to measure vertical travel.
     */
    private float touchDownX, touchDownY, rawX, rawY, startRawY;
    private boolean dragging = false;
    /**
     * Selects the left or right icon, and is saved with the position after every drag.
     */
    private boolean dockedRight = false;
    private int normalIcon = R.drawable.menu_icon_normal;
    private int pressedIcon = R.drawable.menu_icon_pressed;
    private int pressedRightIcon = R.drawable.menu_icon_normal;
    private int rightIcon = R.drawable.menu_icon_normal;
    private int leftIcon = R.drawable.menu_icon_normal;
    private OnClickListener clickListener;
    private Context context;


    public FloatMenuButton(final Context context) {
        super(context);
        this.context = context;
        dragging = false;
        dockedRight = false;

        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The window parameters come from the application; every field below is set on that
        // object, and updatePosition passes it to the window manager.
        layoutParams = ((GraceGiftApplication)getContext().getApplicationContext()).getWindowParams();
        
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Read the saved position
        layoutParams.x = (int) PrefsStore.getFloatX(context);
        layoutParams.y = (int) PrefsStore.getFloatY(context);
        // A saved Y of -1 means no position was stored, so the button starts halfway down the
        // display, e.g. y = 960 on a 1920-pixel-high display.
        if(PrefsStore.getFloatY(context) != -1)
        	layoutParams.y = (int) PrefsStore.getFloatY(context);
        else layoutParams.y = windowManager.getDefaultDisplay().getHeight() / 2;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        
        dockedRight = PrefsStore.isFloatRight(context);

        iconView = new ImageView(this.context);
        RelativeLayout.LayoutParams params_icon = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params_icon.addRule(RelativeLayout.CENTER_IN_PARENT);
        
        
        if (dockedRight) iconView.setImageResource(rightIcon);
        else iconView.setImageResource(leftIcon);
        
        // Lets the icon take on the pressed state of this layout, so state-based drawables follow
        // touches on the whole button.
        iconView.setDuplicateParentStateEnabled(true);
        addView(iconView, params_icon);

        numberView = new TextView(this.context);
        RelativeLayout.LayoutParams params_number = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numberView.setTextColor(this.context.getResources().getColor(R.color.gg_white));
        numberView.setBackgroundResource(R.drawable.bg_menu_number);
        numberView.setGravity(Gravity.CENTER);
        // The badge stays hidden until setNumber receives a nonzero value.
        numberView.setVisibility(View.GONE);
        addView(numberView, params_number);
    }
    
    /**
     * Places the window's top-left corner so the finger keeps its ACTION_DOWN offset inside the
     * view, e.g. touched at (20,30) in the view with the finger at (500,800) gives window
     * (480,770).
     */
    private void updatePosition() {
        layoutParams.x = (int)(rawX - touchDownX);
        layoutParams.y = (int)(rawY - touchDownY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //check the top status bar
    	Rect rectgle= new Rect();
        // The top of the visible display frame is taken as the status bar height and subtracted
        // from the raw Y, so window Y values are shifted up by that amount.
        getWindowVisibleDisplayFrame(rectgle);
        int StatusBarHeight= rectgle.top;
        
        //total width
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        
        rawX = event.getRawX();
        rawY = event.getRawY() - StatusBarHeight;
        switch(event.getAction()) {
        // Each gesture starts as a possible tap; dragging only turns true on a later ACTION_MOVE.
        case MotionEvent.ACTION_DOWN: {
            touchDownX = event.getX();
            touchDownY = event.getY();
            startRawY = rawY;
            dragging = false;
            if (dockedRight) iconView.setImageResource(pressedRightIcon);
            else iconView.setImageResource(normalIcon);
            break;
        }
        case MotionEvent.ACTION_UP: {
            if(dragging) {
                dragging = false;
                // Snaps to whichever half the finger was released in, e.g. width 1080 and release
                // at 600 goes right with rawX = 1080, so updatePosition sets x = 1080 -
                // touchDownX.
                if (rawX <= width / 2) {
                    iconView.setImageResource(leftIcon);
                    rawX = 0;
                    dockedRight = false;
                } else {
                    iconView.setImageResource(rightIcon);
                    rawX = width;
                    dockedRight = true;
                }
                updatePosition();
                // The stored x is the edge value, 0 or width, not layoutParams.x. The stored y is the
                // window's, which the constructor restores.
                PrefsStore.saveFloatingButtonPosition(context, rawX, layoutParams.y, dockedRight);
            } else {
            	// A gesture that never crossed the drag thresholds counts as a click, even though
            	// the window may have followed small finger movements.
            	if (dockedRight) iconView.setImageResource(rightIcon);
                else iconView.setImageResource(leftIcon);
                if(clickListener != null) clickListener.onClick(this);
            }

            touchDownY = 0;
            touchDownX = 0;
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            // Integer division comes first, so a 100-pixel-wide view gives 33*2 = 66. A drag
            // starts once the finger is more than that far from both screen edges, or has moved
            // vertically more than a quarter of the view height.
            int threshold = getWidth()/3*2;
            if((rawX > threshold && width - rawX > threshold) || Math.abs(startRawY-rawY) > getHeight() / 4) {
                dragging = true;
                iconView.setImageResource(pressedIcon);
            }
            // Runs on every move, even before dragging is set, so the window always follows the
            // finger.
            updatePosition();
            break;
        }
        }
        // Consumes every event and never calls the superclass, so View's own click handling never
        // runs and clicks only come from the ACTION_UP branch.
        return true;
    }
    
    /**
     * Zero hides the badge; any other value, including negatives, is shown as text.
     */
    public void setNumber(int number){
    	if (number == 0){
    		numberView.setVisibility(View.GONE);
    		
    	}else {
    		numberView.setVisibility(View.VISIBLE);
    		numberView.setText(String.valueOf(number));
    		this.invalidate();	
    	}		
    }
    
    @Override
    public void setOnClickListener(OnClickListener l) {
    	clickListener = l;
    }
}
