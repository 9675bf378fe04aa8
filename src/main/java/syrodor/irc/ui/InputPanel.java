/*
 * Builds a channel's input row, a "Say:" label beside an InputField, bound to one IrcChannel.
 * Pressing Enter in the field leads to submit, which passes the text to the model's sendText and
 * clears the field. While completion mode is on, each key first calls completeNick.
 */
package syrodor.irc.ui;

import syrodor.international.Messages;
import syrodor.irc.IrcChannel;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
	This component includes the InputField.
*/
public final class InputPanel extends JPanel {
	InputField input = new InputField(this);
	private JLabel prompt = new JLabel(Messages.translate("Say: "));
	
	private IrcChannel model;
	
	public InputPanel(IrcChannel model) {
		super();
		
		this.model = model;
		
		addFocusListener(new InputFocusListener(this));
		
		setLayout(new BorderLayout());
		add(input, BorderLayout.CENTER);
		add(prompt, BorderLayout.WEST);
	}
	
	protected final void submit() {
		String text = input.getText();
		model.sendText(text);

		input.setText("");
	}
	
	protected final void completeNick() {
		String text = input.getText();
		if(text.length() != 0) {
			// grab the word to complete
			Vector names = model.getNames();
			if(names.size() == 0) return;
			
			int caretPosition = input.getCaretPosition();
			int space = 0;
			int position = 0;
			
			// Finds the last space before the caret. For "hi bo" with the caret at 5, space goes
			// 0, 2, -1, which leaves position at 2, then 3 once the space is skipped, so the word
			// is "bo".
			while(space != -1 && space < caretPosition) {
				position = space;
				space = text.indexOf(" ", position+1);
			}
			
			// check if we have to start on position+1, skipping the
			// space that indexOf found
			if(text.charAt(position) == ' ') position++;
						
			String completion = input.getText().substring(position, caretPosition);
			if(completion.length() > 0) {
				// lookup the completion in the vector
				int count = 0;
				Enumeration elements = model.getNames().elements();
				String name, lowerCaseName, lowerCaseCompletion;
				String option = null;
				lowerCaseCompletion = completion.toLowerCase();
				while(elements.hasMoreElements()) {
					name = (String) elements.nextElement();
					lowerCaseName = name.toLowerCase();
					
					// Matching ignores case and counts every member whose name starts with the
					// word.
					if(lowerCaseName.startsWith(lowerCaseCompletion)) {
						count++;
						option = name;
					}
				}
				
				// Only a single match replaces the word; with no match or several, the text stays
				// as typed.
				if(count == 1) {
					input.setSelectionStart(position);
					input.setSelectionEnd(caretPosition);
					input.replaceSelection(option);
				}	
			}
		}
	}
}
