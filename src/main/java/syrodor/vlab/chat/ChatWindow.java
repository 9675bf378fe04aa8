/*
 * Builds one chat tab for an IRC channel, with the scrolling message view in the centre, the
 * member list above it and the input line below. The message and member panels are registered as
 * listeners on the channel so that they follow it. Activating the tab, or pressing the mouse on
 * either scroll pane, moves the focus to the input line. Closing the tab asks the channel's server
 * to close the channel, then runs the base close and drops the panels.
 */
package syrodor.vlab.chat;

import syrodor.irc.IrcChannel;
import syrodor.irc.ui.InputPanel;
import syrodor.irc.ui.MemberListPanel;
import syrodor.irc.ui.MessagePanel;
import syrodor.log.TraceEvent;
import syrodor.vlab.tabs.TabbedWorkbench;
import syrodor.vlab.tabs.WorkbenchItem;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;

/**
 * Chat tab for a particular IRC channel.
 *
 */
public final class ChatWindow extends WorkbenchItem {

    private IrcChannel channel;
    private MessagePanel messageArea;
    InputPanel inputField;
    private MemberListPanel userList;

    public ChatWindow(TabbedWorkbench workbench, IrcChannel c) {
        // The channel name becomes the tab title and the name of the tab's menu action.
        super(workbench, c.getChannelName());
        this.channel = c;

        messageArea = new MessagePanel(channel);
        inputField = new InputPanel(channel);
        userList = new MemberListPanel(channel);
        JScrollPane ms = new JScrollPane(
            messageArea,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
        );
        JScrollPane ul = new JScrollPane(
            userList,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
        );
        BorderLayout border;

        (border = new BorderLayout()).setVgap(3);
        setLayout(border);

        Border etched = TraceEvent.createBorder();
        messageArea.setBorder(
            BorderFactory.createEmptyBorder(3, 3, 3, 3)
        );
        ms.setBorder(etched);
        userList.setBorder(
            BorderFactory.createEmptyBorder(0, 4, 0, 4)
        );
        ul.setBorder(
            BorderFactory.createEmptyBorder(0, 0, 0, -1)
        );
        inputField.setBorder(
            BorderFactory.createEmptyBorder(0, 0, 0, -1)
        );

        // Without these two registrations the message and member panels would receive nothing from
        // the channel.
        c.addListener(messageArea);
        c.addListener(userList);

        ms.addMouseListener(new FocusClickListener(this));
        ul.addMouseListener(new FocusClickListener(this));
        add(inputField, BorderLayout.SOUTH);
        add(ms, BorderLayout.CENTER);
        add(ul, BorderLayout.NORTH);
    }


    //------------------------------------------------------------------------
    // PUBLIC METHODS
    //------------------------------------------------------------------------

    /**
     * Assigns the focus to the text field when the tab is switched.
     *
     */
    @Override
    public final void activate() {
        super.activate();
        inputField.requestFocus();
    }


    @Override
    public final void close() {
        // If either the channel or its server is null, the server call is skipped and only the
        // local teardown runs.
        if (channel != null && channel.getServer() != null) {
            channel.getServer().closeChannel(channel);
        }
        super.close();
        // After this runs, activate or a mouse press on a pane would reach a null input field, so
        // the window must not be activated again once it is closed.
        messageArea = null;
        inputField = null;
        userList = null;
    }


    //------------------------------------------------------------------------
    // PUBLIC METHODS
    //------------------------------------------------------------------------

    public final IrcChannel getChannel() {
        return channel;
    }
}
