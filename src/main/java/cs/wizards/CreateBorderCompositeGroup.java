/*
 * Builds the border layout's advanced settings, a slider and a two-character text field for each
 * of horizontal and vertical spacing, and keeps each pair in step. Moving a slider writes its
 * value into the text, and editing the text parses it back into the slider, storing the number
 * into the shared values array and marking that field's status OK or in error. After each text
 * edit the page is told to re-read the statuses that getStatus exposes.
 */
package cs.wizards;

import designer.wizards.StatusInfo;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.Text;

public class CreateBorderCompositeGroup {
    
    /**
     * These two constants are tags naming which field a call handles, not spacing amounts.
     */
    private static final int horizontalSpacing = 0;
    private static final int verticalSpacing = 1;
    /**
     * Both start in the state a new StatusInfo has and change only when the matching text is
     * edited.
     */
    private StatusInfo horizontalSpacingStatus;
    private StatusInfo verticalSpacingStatus;
    private Label hSpLb = null;
    private Label vSpLb = null;
    private Slider hSpSl = null;
    private Slider vSpSl = null;
    private Text hSpTxt = null;
    private Text vSpTxt = null;
    private Composite borderComposite;
    
    // values[0] is the vertical spacing, values[1] the horizontal spacing
    private Integer[] values;
    
    private ChangeLayoutWizardPage parentWizard;
    
    /**
     * The array is kept, not copied, so edits land in the caller's array; it needs at least two
     * entries, since createContents reads indexes 0 and 1.
     */
    public CreateBorderCompositeGroup(ChangeLayoutWizardPage parent, 
            Integer[] values) {
        parentWizard = parent;
        this.values = values;
        horizontalSpacingStatus = new StatusInfo();
        verticalSpacingStatus = new StatusInfo();
    }
    
    public Composite createContents(Composite parent) {
        // create composite container
        borderComposite = new Composite(parent, SWT.NONE);
        borderComposite.setFont(parent.getFont());
        GridLayout layout= new GridLayout();
        borderComposite.setLayout(layout);
        layout.numColumns = 3;
        layout.verticalSpacing = 9;
        // horizontal Spacing Label
        hSpLb = new Label(borderComposite, SWT.NULL);
        hSpLb.setText("horizontalSpacing");
        // horizontal slider
        hSpSl = new Slider(borderComposite, SWT.NONE);
        // A Slider's highest reachable selection is its maximum minus its thumb size, and
        // setSelection clamps values outside that range.
        hSpSl.setMaximum(20);
        hSpSl.setSelection(values[1]);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        hSpSl.setLayoutData(gd);
        hSpSl.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                setTextValue(hSpSl.getSelection(), hSpTxt, horizontalSpacing);                    
            }
        });
        // horizontal spacing Text
        hSpTxt = new Text(borderComposite, SWT.BORDER);
        // Two characters allow 0 to 99 or a negative single digit. Anything that does not parse,
        // including empty text, or that the slider cannot take becomes an error status.
        hSpTxt.setTextLimit(2);
        gd = new GridData(3);
        gd.widthHint = parentWizard.getTextSize();
        hSpTxt.setLayoutData(gd);
        // Filling the text before the modify listener is added keeps this first fill from running
        // setSliderValue or changing any status.
        setTextValue(hSpSl.getSelection(), hSpTxt, horizontalSpacing);
        hSpTxt.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                setSliderValue(hSpSl, hSpTxt.getText(), horizontalSpacing);
            }  
        });
        
        // vertical Spacing Label
        vSpLb = new Label(borderComposite, SWT.NULL);
        vSpLb.setText("verticalSpacing");
        // vertical slider
        vSpSl = new Slider(borderComposite, SWT.NONE);
        vSpSl.setMaximum(20);
        vSpSl.setSelection(values[0]);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        vSpSl.setLayoutData(gd);
        vSpSl.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                setTextValue(vSpSl.getSelection(), vSpTxt, verticalSpacing);
            }
        });
        // vertical spacing Text
        vSpTxt = new Text(borderComposite, SWT.BORDER);
        vSpTxt.setTextLimit(2);
        gd = new GridData(3);
        gd.widthHint = parentWizard.getTextSize();
        vSpTxt.setLayoutData(gd);
        setTextValue(vSpSl.getSelection(), vSpTxt, verticalSpacing);
        vSpTxt.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                setSliderValue(vSpSl, vSpTxt.getText(), verticalSpacing);
            }
       });
        return borderComposite;
    }
    
    /**
     * Setting the text fires the modify listener once it exists, so a slider move also runs
     * setSliderValue, which sets the slider to the same number, marks the field OK and notifies
     * the page.
     */
    private void setTextValue(int value, Text t, int type) {
        t.setText(Integer.valueOf(value).toString());
        switch(type) {
            case horizontalSpacing:
                values[1] = value;
                break;
            case verticalSpacing:
                values[0] = value;
                break;
        }
    }
    
    /**
     * Example: typing 5 parses, the slider takes 5, values gets 5 and the status turns OK. Typing
     * 50 or -1 also parses, but the slider clamps it to another value, so the mismatch is handled
     * like text such as "a": the field is marked in error and values keeps its last good number.
     */
    private void setSliderValue(Slider s, String value, int type) {
        try {
            Integer in = new Integer(value);
            s.setSelection(in.intValue());
            // a number outside the slider's range is refused like text that does not parse
            if (s.getSelection() != in.intValue())
                throw new NumberFormatException();
            switch(type) {
                case horizontalSpacing:
                    values[1] = in.intValue();
                    horizontalSpacingStatus.setOK();
                    break;
                case verticalSpacing:
                    values[0] = in.intValue();
                    verticalSpacingStatus.setOK();
                    break;
            }        
            updateStatus();
        } catch (NumberFormatException e) {
            switch(type) {
            case horizontalSpacing:
                horizontalSpacingStatus.setError("not valid value");
                break;
            case verticalSpacing:
                verticalSpacingStatus.setError("not valid value");
                break;
            }
            updateStatus();
        }
    }
    
    protected void updateStatus(){
        parentWizard.dialogChanged();
    }

    /**
     * The vertical status comes first, so when both fields are in error the page shows the
     * vertical one's message, since the most-severe search stops at the first error.
     */
    public IStatus[] getStatus() {
        return new IStatus[] {
                verticalSpacingStatus,
                horizontalSpacingStatus
        };   
    }
    
    /**
     * Returns the live array this group writes into, not a copy.
     */
    public Integer[] getValues() {
        return values;
    }

}
