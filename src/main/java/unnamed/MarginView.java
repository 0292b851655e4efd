/*
 * A view that keeps a type code locally and reads and writes its margin and gone-widget flag
 * directly on its barrier field.
 */
package unnamed;

import android.content.Context;

public final class MarginView extends BaseView {

    public int type;

    public int lastDpMargin;

    public Barrier barrier = new Barrier();

    public MarginView(Context context) {
        super(context);
    }

    public boolean getAllowsGoneWidget() {
        return this.barrier.allowsGoneWidget;
    }

    public int getMargin() {
        return this.barrier.margin;
    }

    public int getType() {
        return this.type;
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        this.barrier.allowsGoneWidget = allowsGoneWidget;
    }

    public void setDpMargin(int dpMargin) {
        // Converts dp to px, rounding to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28 px.
        int pxMargin = (int) (dpMargin * this.getResources().getDisplayMetrics().density + 0.5f);
        this.barrier.margin = pxMargin;
    }

    public void setMargin(int margin) {
        this.barrier.margin = margin;
    }

    public void setType(int type) {
        this.type = type;
    }
}
