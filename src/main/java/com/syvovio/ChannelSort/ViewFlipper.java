/*
 * A ViewFlipper that picks default ChannelGridAnim animations per direction unless custom pairs
 * were set. showNext and showPrevious use vertical defaults; showRight and showLeft use horizontal
 * ones. The single next pair overrides both showNext and showRight, and the previous pair
 * overrides both showPrevious and showLeft. During showNext and showPrevious a flag is raised
 * while the in-animation runs. It is cleared when the animation ends or 800 ms later, whichever
 * comes first, and callers can poll it through the getters.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;

public class ViewFlipper extends android.widget.ViewFlipper {

    private Animation  PreInAnimation ;
    private Animation PreOutAnimation;
    private Animation NextInAnimation ;
    private Animation NextOutAnimation;
    private boolean bPreAnimationEnd = false;
    private boolean bNextAnimationEnd = false;

    public ViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewFlipper(Context context) {
        
        this(context, null);
        
    }

    /**
     * A null argument keeps the matching default animation in use.
     */
    public void setPreviousAnimation(Animation inAnimation, Animation outAnimation){
        PreInAnimation = inAnimation;
        PreOutAnimation = outAnimation;
    }
    
    public void setNextAnimation(Animation inAnimation, Animation outAnimation){
        NextInAnimation = inAnimation;
        NextOutAnimation = outAnimation;
    }
    
    @Override
    public void showPrevious() {
        setInAnimation(PreInAnimation == null ? ChannelGridAnim.inFromTopAnimation() : PreInAnimation);
        setOutAnimation(PreOutAnimation == null ? ChannelGridAnim.outToBottomAnimation() : PreOutAnimation);
        // The listener replaces any earlier one on this Animation object. The flag is true from
        // start until end.
        getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                bPreAnimationEnd = true;
                
            }

            public void onAnimationRepeat(Animation animation) {
                bPreAnimationEnd = true;
            }

            public void onAnimationEnd(Animation animation) {
                bPreAnimationEnd = false;
            }
        });
        // A fallback clear that runs 800 ms later on the calling thread's Looper, in case the end
        // callback never runs. Calling this from a thread without a Looper throws.
        new Handler().postDelayed(new Runnable(){
            public void run(){
                    bPreAnimationEnd = false;
                }
            }, 800);
        super.showPrevious();
    }

    /**
     * Flips using whatever in- and out-animations were set last, and raises neither flag.
     */
    public void showSortPrevious() {
        super.showPrevious();
    }

    
    public void showSortNext() {
        super.showNext();
    }

    @Override
    public void showNext() {
        setOutAnimation(NextOutAnimation == null ? ChannelGridAnim.outToTopAnimation() : NextOutAnimation);
        setInAnimation(NextInAnimation == null ? ChannelGridAnim.inFromBottomAnimation() : NextInAnimation);
        
        getInAnimation().setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
                bNextAnimationEnd = true;
            }

            public void onAnimationRepeat(Animation animation) {
                bNextAnimationEnd = true;
            }

            public void onAnimationEnd(Animation animation) {
                bNextAnimationEnd = false;
                
            }
        });
        new Handler().postDelayed(new Runnable(){
                    public void run(){
                            bNextAnimationEnd = false;
                        }
                    }, 800);
        super.showNext();
    }
    
    
    /**
     * Sets animations but no flag, so getNextAnimationEnd stays unchanged.
     */
    public void showRight() {
        setInAnimation(NextInAnimation == null ? ChannelGridAnim.inFromRightAnimation() : NextInAnimation);
        setOutAnimation(NextOutAnimation == null ? ChannelGridAnim.outToLeftAnimation() : NextOutAnimation);
        super.showNext();
    }

    public void showLeft() {
        setInAnimation(PreInAnimation == null ? ChannelGridAnim.inFromLeftAnimation() : PreInAnimation);
        setOutAnimation(PreOutAnimation == null ? ChannelGridAnim.outToRightAnimation() : PreOutAnimation);
        super.showPrevious();
    }
    
    /**
     * Despite its name, this returns true while the previous-direction in-animation is running.
     */
    public boolean getPreAnimationEnd(){
        return bPreAnimationEnd;
    }
    public boolean getNextAnimationEnd(){
        return bNextAnimationEnd;
    }
    

}
