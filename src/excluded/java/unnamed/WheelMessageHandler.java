/*
 * Runs WheelView actions on the handler's thread according to each message's what code. 1000
 * invalidates the view for a redraw, 2000 calls public__2 with FLING, and 3000 calls super__2.
 * Messages with any other code are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelMessageHandler
        extends Handler {
    private final WheelView wheelView;

    public WheelMessageHandler(WheelView view){
        this.wheelView = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        switch (what){
            case 3000:
                this.wheelView.super__2();
                break;
            case 2000:
                this.wheelView.public__2(WheelView.if_.FLING);
                break;
            case 1000:
                this.wheelView.invalidate();
                break;
        }

    }
}
