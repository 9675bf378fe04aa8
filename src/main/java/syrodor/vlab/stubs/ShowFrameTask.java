/*
 * A Runnable that makes the given TestCase window visible when it is run.
 */
package syrodor.vlab.stubs;

final class ShowFrameTask implements Runnable
{
    private TestCase frame;

    ShowFrameTask(TestCase window)
    {
       frame = window;
    }

    public final void run()
    {
       frame.setVisible(true);
    }
}
