/*
 * Floating icon with a count badge that the user can drag; on release it slides to the left or
 * right screen edge depending on which half the finger lifts in, and a touch travelling less than
 * 10 dp counts as a click. The constructor inflates the icon and badge views, reads XML attributes
 * and caches screen sizes from the hosting Activity. onTouchEvent moves the view with setX and
 * setY, clamped horizontally to the screen and vertically between the top padding and maxHeight
 * minus the bottom margin. onLayout puts the view back at its configured start position through
 * updatePosition whenever its top changes, taking maxHeight from the parent's height once that is
 * known.
 */
package com.beldavio.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import unnamed.DensityUtil;
import com.beldavio.common.R;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class DragFloatView extends LinearLayout {

    private final static String TAG = "DragFloatView";
    /**
     * Default 1; updatePosition places 0 at the left edge and 1 at the right, and leaves x
     * unchanged for other values.
     */
    private int startHorizontal;
    /**
     * Default 2; 0 places the view at paddingTop, 1 centres it, 2 rests it above marginBottom.
     */
    private int startVertical;
    /**
     * Fraction of the screen height used as the first drag limit; onLayout replaces maxHeight with
     * the parent height once the parent is laid out.
     */
    private float heightPercent;
    private float marginBottom;
    private float paddingTop;
    private int srcResId;
    private ImageView iconView;
    private TextView msgView;
    /**
     * Last raw pointer position, advanced on each move so every MOVE applies only its own delta;
     * downX and downY keep the press point for the click test.
     */
    private int downRawX;
    private int downRawY;
    private int screenWidth;
    private int halfScreenWidth;
    private boolean moved;
    private int maxHeight;
    private int lastTop;
    /**
     * True until a placement runs with a non-zero height, and set again when the top changes.
     */
    private boolean needsLayout = true;
    /**
     * 手指按下的坐标
     */
    public float downX, downY;

    /**
     * 是否是点击事件
     */
    private boolean isClick;
    /**
     * Replaced by 10 dp in initPosition.
     */
    private float touchSlop = 20;
    private int dp10;


    public DragFloatView(Context context, AttributeSet attrs) {
       this(context,attrs,0);
    }
    public DragFloatView(Context context) {
        this(context,null);
    }
    public DragFloatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.common_layout_view_float,this);
        iconView = root.findViewById(R.id.iv_icon);
        msgView = root.findViewById(R.id.tv_msg);
        readAttributes(context, attrs, defStyle);
        initPosition();
    }

    //默认加载网络图片
    public void setImageSrc(String imageSrc) {
        Glide.with(getContext())
                .applyDefaultRequestOptions(new RequestOptions().centerCrop())
                .load(imageSrc)
                .into(iconView);
    }

    public void setImageSrc(int drawableId) {
        iconView.setImageResource(drawableId);
    }

    public void setMsgNum(int msgNum) {
        if (msgNum > 0) {
            TextView et = (TextView) msgView;
            et.setVisibility(View.VISIBLE);
            String msg = String.valueOf(msgNum);
            // Counts above 99 are capped, so 150 shows as "99+".
            if (msgNum > 99) {
                msg = "99+";
            }
            et.setText(msg);
        } else {
            // Zero or negative hides the badge entirely.
            msgView.setVisibility(View.GONE);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.common_DragFloatView);
            startHorizontal = typedArray.getInteger(R.styleable.common_DragFloatView_common_starting_position_horizontal, 1);
            startVertical = typedArray.getInteger(R.styleable.common_DragFloatView_common_starting_position_vertical, 2);
            heightPercent = typedArray.getFloat(R.styleable.common_DragFloatView_common_height_percent, 1.0f);
            // Unset margins fall back to the shared 30 dp dimension.
            marginBottom = typedArray.getDimension(R.styleable.common_DragFloatView_common_marginBottom, getResources().getDimension(R.dimen.base_dp_30));
            paddingTop = typedArray.getDimension(R.styleable.common_DragFloatView_common_paddingTop, getResources().getDimension(R.dimen.base_dp_30));
            // -1 means no icon was given, and initPosition then leaves the icon view as inflated.
            srcResId = typedArray.getResourceId(R.styleable.common_DragFloatView_common_dfv_src, -1);
            typedArray.recycle();

    }

    private void initPosition() {
        // Casts the context to Activity, so the view must be created with an Activity context or
        // this throws ClassCastException.
        this.screenWidth = DensityUtil.getScreenWidth((Activity) getContext());
        this.halfScreenWidth = screenWidth / 2;
        // For example a 2000 px screen with heightPercent 0.8 gives maxHeight 1600.
        this.maxHeight= (int) (DensityUtil.getScreenHeight((Activity) getContext())*heightPercent);
        dp10 = DensityUtil.dip2px(getContext(),10);
        touchSlop = dp10;
        if (srcResId!=-1){
            setImageSrc(srcResId);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isClick = true;
                moved = false;
                // Keeps a scrolling parent from taking over the gesture while the view is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                downRawX = rawX;
                downRawY = rawY;
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                int dx = rawX - downRawX;
                int dy = rawY - downRawY;

                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // A MOVE at the same raw pixel as the last one is ignored and clears moved.
                if (distance == 0) {
                    moved = false;
                    break;
                }
                float x = getX() + dx;
                float y = getY() + dy;
                // With a 1080 px screen and a 150 px wide view, x stays within 0 to 930.
                x = x < 0 ? 0 : x > screenWidth - getWidth() ? screenWidth
                        - getWidth() : x;

                //设置不能出界
                y = y < paddingTop ? paddingTop : y > maxHeight
                        - getHeight() - marginBottom ? maxHeight - getHeight()
                        - marginBottom : y;
                // With paddingTop and marginBottom of 90, maxHeight 1600 and a 150 px tall view, y
                // stays within 90 to 1360.
                setX(x);
                setY(y);

                // Re-anchors so the next MOVE uses only its own delta; without it each move would
                // re-add the whole travel since the press and the view would run ahead of the
                // finger.
                downRawX = rawX;
                downRawY = rawY;

                float mTouchEndX = event.getRawX();
                float mTouchEndY = event.getRawY();
                // Measured from the original press point, not the re-anchored one, so the slop is
                // total travel on either axis; once exceeded the gesture stays a drag.
                if ( Math.abs(mTouchEndX - downX) >= touchSlop || Math.abs(mTouchEndY - downY) >= touchSlop) {
                    isClick = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                setPressed(false);
                // Uses where the finger lifts, not the view's centre: lifting at x 600 on a 1080
                // screen (half 540) animates the view to x 930.
                if (rawX >= halfScreenWidth) {
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).x(screenWidth - getWidth()).start();
                } else {
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).x(0).start();
                }
                // A tap with small moves inside the slop still clicks, and returning here skips
                // super.onTouchEvent, so this is the click path for such a tap.
                if(isClick) {
                    performClick();
                    return true;
                }
                break;

        }
        // On ACTION_DOWN moved is false, so the result comes from View.onTouchEvent, which returns
        // true only for a clickable view; the rest of the gesture arrives only then, so dragging
        // needs the view to be clickable, for example by having a click listener.
        return moved ? true : super.onTouchEvent(event);
    }
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A changed top means the parent laid the view out again, so the start position is applied
        // again.
        if(lastTop!=getTop()){
            needsLayout=true;
        }
        if (needsLayout) {
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) getParent();
                // The parent height replaces the screen-based limit once it is known, so clamping
                // and placement use the container's bounds.
                if (parent.getHeight() > 0) {
                    Logger.i( maxHeight+ "----"+parent.getHeight());
                    maxHeight = parent.getHeight();
                }
            }
            updatePosition();
        }
    }

    /**
     * 刷新位置
     */
    public void updatePosition() {
        Logger.i("----setRightBottom"+ getTop());
        // While the view has no height the flags stay set, so the next layout retries placement.
        if (getHeight() > 0) {
            lastTop=getTop();
            needsLayout=false;
        }
        switch (startVertical) {
            case 0:
                setY(paddingTop + 0);
                break;
            case 2:
                setY(maxHeight - getHeight() - marginBottom);
                break;
            case 1:
                float mb=0;
                // Middle placement ignores up to 30 dp of the bottom margin: with dp10 of 30 px a
                // 90 px margin leaves mb 0, while 120 px leaves 30 subtracted before centring.
                if (marginBottom>dp10*3){
                    mb=marginBottom-dp10*3;
                }
                // Example: maxHeight 1600, mb 0 and a 150 px tall view give y = 800 - 75 = 725.
                setY((maxHeight - mb) / 2.0f - getHeight() / 2);
                break;
        }

        switch (startHorizontal) {
            case 0:
                setX(0);
                break;
            case 1:
                setX(screenWidth - getWidth());
                break;
        }

    }


}
