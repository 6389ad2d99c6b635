/*
 * Canvas screen that moves on to the next or previous screen after timeoutMillis, and at once on a
 * key or pointer press when autoReturn is set. Each showing starts a watcher thread holding a
 * snapshot of lastActivity; hiding the screen or showing it again changes lastActivity, so earlier
 * watchers find no match and do nothing.
 */
package unnamed;

import javax.microedition.lcdui.Display;

public final class IdleScreen extends BaseScreen {
    public int timeoutMillis=5000;

    public boolean autoReturn=true;

    private long lastActivity;

    public IdleScreen(Display display) throws IllegalArgumentException {
        super(display);
    }

    public final void keyPressed(int keyCode) {
        this.returnIfEnabled();
    }

    public final void pointerPressed(int x, int y) {
        this.returnIfEnabled();
    }

    public final void showNotify() {
        super.showNotify();
        this.lastActivity=System.currentTimeMillis();
        // A timeout of zero or less starts no watcher, so only key or pointer input can leave the
        // screen.
        if (this.timeoutMillis>0) {
            new IdleWatcher(this,this.timeoutMillis,this.lastActivity).start();
        }
    }

    public final void hideNotify() {
        super.hideNotify();
        // Bumping the stamp makes any running watcher's comparison fail.
        this.lastActivity++;
    }

    private void returnIfEnabled() {
        if (this.autoReturn) this.showNextScreen();
    }

    private void goBack() {
        super.showNextScreen();
    }

    private static final class IdleWatcher extends Thread {
        private int delayMillis;

        private long startedAt;

        private final IdleScreen owner;

        private IdleWatcher(IdleScreen owner, int delayMillis, long startedAt) {
            this.owner=owner;
            this.delayMillis=delayMillis;
            this.startedAt=startedAt;
        }

        public final void run() {
            try {
                Thread.sleep(this.delayMillis);
            } catch (InterruptedException e) {
            }
            // Only go back if the screen was not shown or hidden again while sleeping
            if (this.startedAt==this.owner.lastActivity) this.owner.goBack();
        }
    }
}
