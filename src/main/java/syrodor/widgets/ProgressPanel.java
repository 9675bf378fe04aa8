package syrodor.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/** 
 * A progress panel lets an application display the 
 * progress of a particular task, be it determinate 
 * or not, to the application user.
 *
 */

public class ProgressPanel extends JPanel {
   
   /** amount to incrememnt by */
   private int step = 1;
   
   /** Label for this component */
   private JLabel label;
   
   /** Spacer between labels */
   private Component spacer = null;
   
   /** The progress bar */
   private JProgressBar progressBar = new JProgressBar();
   
   /** Constructs a panel with a default task string */
   public ProgressPanel() {
      // The default task text is a literal and is not passed through translation.
      this("Operation Status...");
   } // end of ctor
   
   /** Creates a panel which reports a given task */
   public ProgressPanel(String task) {
      this(task, 5);
   } // end of ctor
   
   /** Constructs a plain progress bar */
   private ProgressPanel(String taskDescription, int yspace) {
      
      // Set current task label
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      // No border, so the panel blends into its container.
      setBorder(null);
      
      // Init the progress bar
      progressBar.setAlignmentX(JLabel.LEFT_ALIGNMENT);
      
      // Allow a label of a sort...
      label = new JLabel(taskDescription);
      
      // Also init and add the spacer
      spacer = Box.createRigidArea(new Dimension(0, yspace));
      
      // Add components
      add(label);
      // The rigid area gives yspace pixels between label and bar, 5 by default.
      add(spacer);
      add(progressBar);
      
   } // end of ProgressPanel.ProgressPanel()
   
   /** 
    * Overridden to give the progress bar the same background
    */
   public void setBackground(Color c) {
      
      super.setBackground(c);
      
      // JPanel's constructor calls setBackground before progressBar's initializer runs, so the
      // field can be null here.
      if(progressBar != null)
         progressBar.setBackground(c);
   } // end of ProgressPanel.setBackground(Color)
   
   /** Changes the task text */
   public void setText(String text) {
      
      label.setText(text);
   } // end of setText(String)
   
   /** Sets the color of the current task text */
   public final void setTextColor(Color newColor) {
      label.setForeground(newColor);
   } // end of ProgressPanel.setTextColor(Color)
   
   /** Sets the font to use for the task string */
   public final void setTextFont(Font newFont) {
      label.setFont(newFont);
   } // end of ProgressPanel.setTextFont(Font)
   
   /** Changes the color of the progress bar */
   public final void setBarColor(Color newColor) {
      progressBar.setForeground(newColor);
   } // end of ProgressPanel.setBarColor(Color)
   
   /** Increments the buitlin progress bar by step */
   public void increment() {
      // setValue clamps into the bar's range, so increments past the maximum leave the bar full.
      progressBar.setValue(progressBar.getValue() + step);
   } // end of ProgressPanel.increment()
   
   /**
    * Advances the progress bar the specified amount
    * @param amount amount to advance
    */
   public void advance(int amount) {
      // The same clamping applies, so a negative amount can only empty the bar down to its
      // minimum.
      progressBar.setValue(progressBar.getValue() + amount);
   } // end of ProgressPanel.advance(int)

   /**
    * Completes this progress panel's job, filling the progress bar
    */
   public final void complete() {
      // Fills the bar whatever the current value is.
      progressBar.setValue(progressBar.getMaximum());
   } // end of ProgressPanel.complete()
   
   /** Sets the maximum for this progress bar (always 20) */
   public final void setMaximum(int max) {
      // The argument is ignored and the maximum is fixed at 20. With the default minimum 0, one
      // step of 1 is 5%, so four increments show 20%.
      progressBar.setMaximum(20);
   } // end of ProgressPanel.setMaximum(int)
   
} // end of ProgressPanel
