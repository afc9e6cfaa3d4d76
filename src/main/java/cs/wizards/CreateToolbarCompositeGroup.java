/*
 * Builds a layout-settings panel of three checkboxes and one spacing slider with a text box. Every
 * change is written straight into the values array shared with the wizard page. Each checkbox
 * stores 1 when checked and 0 when cleared. The slider and box mirror each other, and the box's
 * listener parses its text, moves the slider and records OK or an error in a single status.
 * createContents must run before any event fires, and the page reads results back through
 * getValues and getStatus.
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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Slider;
import org.eclipse.swt.widgets.Text;

public class CreateToolbarCompositeGroup {

	private  Button horisontalChb = null;
	private  Button stretchMajorChb = null;
	private  Button stretchMinorChb = null;
	private  Slider spacingSl = null;
	private Text spacingTxt = null;
	private StatusInfo spacingStatus;

	private Composite toolbarComposite;
	private ChangeLayoutWizardPage parentWizard;
	/**
	 * Shared with the caller and changed in place: index 0 is the horizontal flag, 1 stretch on
	 * the major axis, 2 stretch on the minor axis and 3 spacing; it needs at least four non-null
	 * entries.
	 */
	private Integer []values;

	public CreateToolbarCompositeGroup(ChangeLayoutWizardPage parent, Integer[] values) {
		parentWizard=parent;
		this.values=values;
		spacingStatus=new StatusInfo();
	}

	public Composite createContents(Composite parent) {
		GridData gd;
		Label label;


		toolbarComposite = new Composite(parent, SWT.NONE);
		toolbarComposite.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		toolbarComposite.setLayout(layout);
		// Each checkbox row uses a label, a checkbox and an empty label to fill three cells, while
		// the spacing row uses a label, slider and box.
		layout.numColumns=3;
		layout.verticalSpacing=9;
        
        label = new Label(toolbarComposite,SWT.NONE);
        label.setText("&horizontal");
        horisontalChb = new Button(toolbarComposite,SWT.CHECK);
        // Here 1 means horizontal, so a zero leaves the box cleared.
        if(values[0].intValue()==0){
		    horisontalChb.setSelection(false);
		}else{
		    horisontalChb.setSelection(true);
		}
        horisontalChb.addSelectionListener(new SelectionAdapter(){
           public void widgetSelected(SelectionEvent e) {
               if(horisontalChb.getSelection())
                   values[0]=  new Integer(1);
               else
                   values[0]=  new Integer(0);
          }
        });

        // empty label fills the third grid column
        new Label(toolbarComposite,SWT.NONE);
        label = new Label(toolbarComposite,SWT.NONE);
        label.setText("stretch figures in m&ajor axis");
        stretchMajorChb = new Button(toolbarComposite,SWT.CHECK);
        if(values[1].intValue()==0){
		    stretchMajorChb.setSelection(false);
		}else{
		    stretchMajorChb.setSelection(true);
		}
        stretchMajorChb.addSelectionListener(new SelectionAdapter(){
           public void widgetSelected(SelectionEvent e) {
               if(stretchMajorChb.getSelection())
                   values[1]=  new Integer(1);
               else
                   values[1]=  new Integer(0);
          }
        });

        new Label(toolbarComposite,SWT.NONE);
        label = new Label(toolbarComposite,SWT.NONE);
        label.setText("stretch figures in m&inor axis");
        stretchMinorChb = new Button(toolbarComposite,SWT.CHECK);
        if(values[2].intValue()==0){
		    stretchMinorChb.setSelection(false);
		}else{
		    stretchMinorChb.setSelection(true);
		}
        stretchMinorChb.addSelectionListener(new SelectionAdapter(){
           public void widgetSelected(SelectionEvent e) {
               if(stretchMinorChb.getSelection())
                   values[2]=  new Integer(1);
               else
                   values[2]=  new Integer(0);
          }
        });

        //Spacing
        new Label(toolbarComposite,SWT.NONE);
        label = new Label(toolbarComposite,SWT.NONE);
        label.setText("&spacing");
        spacingSl = new Slider(toolbarComposite,SWT.NONE);
        // Only the maximum is set; the box below is filled from values[3] itself, not from the
        // slider's possibly clamped position.
        spacingSl.setMaximum(20);
        spacingSl.setSelection(values[3].intValue());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		spacingSl.setLayoutData(gd);
		spacingSl.addSelectionListener(new SelectionAdapter(){
		   public void widgetSelected(SelectionEvent e) {
               // Stores the slider position first; writing the box then fires its modify listener,
               // which parses the same number back, sets the status OK and notifies the page.
               values[3]=spacingSl.getSelection();
               spacingTxt.setText(values[3].toString());
		   }
		});
		spacingTxt=new Text(toolbarComposite,SWT.BORDER|SWT.SINGLE);
		spacingTxt.setTextLimit(2);
		gd = new GridData(3);
		gd.widthHint = parentWizard.getTextSize();
		spacingTxt.setLayoutData(gd);

        // Filled before the modify listener is attached, so building the panel neither touches
        // spacingStatus nor calls dialogChanged.
        spacingTxt.setText(values[3].toString());
		spacingTxt.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
              try{
                  // Empty or non-numeric text, or a number the slider cannot take, throws here
                  // before values[3] is assigned; the page then shows the error.
                  Integer number=new Integer(spacingTxt.getText());
                  spacingSl.setSelection(number);
                  // The slider clamps instead of failing, so a read-back that differs marks the
                  // number as out of range; for example, 30 fits the two-character limit but comes
                  // back lower and is reported as an error.
                  if(spacingSl.getSelection()!=number.intValue())
                      throw new NumberFormatException();
                  values[3]=number;
                  spacingStatus.setOK();
              }catch(NumberFormatException exc){
                  // keep the previous value and report the text as not valid
                  spacingStatus.setError("not valid value");
              }
              // Runs after both outcomes, so the page re-checks itself on every edit of the box.
              parentWizard.dialogChanged();
			}
		});
        return toolbarComposite;
	}

	/**
	 * A single-entry array holding the shared spacing status, which keeps changing as the user
	 * types.
	 */
	public IStatus[] getStatus(){
		return new IStatus[] {spacingStatus};
	}

	public Integer[] getValues(){
		return values;
	}
}
