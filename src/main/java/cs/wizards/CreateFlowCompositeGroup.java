/*
 * Builds a layout-settings panel with four slider-and-text-box rows for major and minor alignment
 * and spacing, plus a horizontal checkbox. Every setting is stored in the values array shared with
 * the wizard page. Each slider and its box mirror each other: moving the slider writes the number
 * into the box through setTextValue, and typing in the box moves the slider through
 * setSliderValue. setSliderValue also records that field's status and asks the page to re-check
 * itself. createContents must run before any listener fires, and the page reads the results back
 * through getValues and getStatus.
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

public class CreateFlowCompositeGroup {

	// Field types passed to setTextValue and setSliderValue
	private static final int majorAligment = 0;
	private static final int minorAligment = 1;
	private static final int majorSpacing = 2;
	private static final int minorSpacing = 3;

	/**
	 * One status per text box, set to OK or to an error only by setSliderValue; getStatus hands
	 * them to the page in this order.
	 */
	private  StatusInfo majorAligmentStatus;
	private  StatusInfo minorAligmentStatus;
	private  StatusInfo majorSpacingStatus;
	private  StatusInfo minorSpacingStatus;

	private  Slider mjAlSp = null;
	private  Slider mnAlSp = null;
	
	private  Slider mjSpSl = null;
	private  Slider mnSpSl = null;
	
	private  Button horisontalChb = null;
	private Text mjATxt = null;
	private Text mnAlTxt = null;
	private Text mjSpTxt = null;
	private Text mnSpTxt = null;
	
	private Composite flowComposite;
	private ChangeLayoutWizardPage parentWizard;
	/**
	 * Shared with the caller and changed in place: index 0 holds the horizontal flag, 1 minor
	 * alignment, 2 major alignment, 3 major spacing and 4 minor spacing. It needs at least five
	 * non-null entries before createContents runs, since each entry is unboxed there.
	 */
	private Integer []values;

	/**
	 * Keeps the caller's array itself rather than a copy, so every later change is visible to the
	 * page through that same reference.
	 */
	public CreateFlowCompositeGroup(ChangeLayoutWizardPage parent, Integer[] values) {
		parentWizard=parent;
		this.values=values;
        majorAligmentStatus=new StatusInfo();
        minorAligmentStatus=new StatusInfo();
        majorSpacingStatus=new StatusInfo();
        minorSpacingStatus=new StatusInfo();
	}

	/**
	 * Lays out five rows in a three-column grid: a label, slider and text box for each numeric
	 * setting, then a label and a checkbox, which fill only two cells.
	 */
	public Composite createContents(Composite parent) {
		GridData gd;
		Label label;
		
		flowComposite = new Composite(parent, SWT.NONE);
		flowComposite.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		flowComposite.setLayout(layout);
		layout.numColumns=3;
		layout.verticalSpacing=9;

        //majorAligment
        label = new Label(flowComposite,SWT.NONE);
        label.setText("&majorAligment");
        mjAlSp = new Slider(flowComposite,SWT.NONE);
        // Only the maximum is set, so the minimum stays at the slider's default; a starting value
        // the slider cannot take is clamped, and the clamped number is what setTextValue then
        // writes back into values[2].
        mjAlSp.setMaximum(20);
        mjAlSp.setSelection(values[2].intValue());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		mjAlSp.setLayoutData(gd);
		mjAlSp.addSelectionListener(new SelectionAdapter(){
		   public void widgetSelected(SelectionEvent e) {
		   	  setTextValue(mjAlSp.getSelection(),mjATxt,majorAligment);
		   }
		});
		mjATxt=new Text(flowComposite,SWT.BORDER|SWT.SINGLE);
		// Two characters allow numbers up to 99, which the slider cannot hold; setSliderValue
		// catches those through its read-back check.
		mjATxt.setTextLimit(2);
		gd = new GridData(3);
		gd.widthHint = parentWizard.getTextSize();
		mjATxt.setLayoutData(gd);

		// The box is filled before its modify listener exists, so this first fill neither reaches
		// setSliderValue nor calls dialogChanged, and the statuses stay as constructed.
		setTextValue(mjAlSp.getSelection(),mjATxt,majorAligment);
		mjATxt.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setSliderValue(mjAlSp,mjATxt.getText(),majorAligment);
			}
		});
		
		//minorAligment
        label = new Label(flowComposite,SWT.NONE);
        label.setText("&minorAligment");
        mnAlSp = new Slider(flowComposite,SWT.NONE);
        mnAlSp.setMaximum(20);
        mnAlSp.setSelection(values[1].intValue());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		mnAlSp.setLayoutData(gd);
		mnAlSp.addSelectionListener(new SelectionAdapter(){
		   public void widgetSelected(SelectionEvent e) {
			  setTextValue(mnAlSp.getSelection(),mnAlTxt,minorAligment);
		   }
		});
		mnAlTxt=new Text(flowComposite,SWT.BORDER|SWT.SINGLE);
		mnAlTxt.setTextLimit(2);
		gd = new GridData(3);
		gd.widthHint = parentWizard.getTextSize();
		mnAlTxt.setLayoutData(gd);

		setTextValue(mnAlSp.getSelection(),mnAlTxt,minorAligment);
		mnAlTxt.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setSliderValue(mnAlSp,mnAlTxt.getText(),minorAligment);
			}
		});
		
		//majorSpacing
        label = new Label(flowComposite,SWT.NONE);
        label.setText("&majorSpacing");
        mjSpSl = new Slider(flowComposite,SWT.NONE);
        mjSpSl.setMaximum(20);
        mjSpSl.setSelection(values[3].intValue());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		mjSpSl.setLayoutData(gd);
		mjSpSl.addSelectionListener(new SelectionAdapter(){
		   public void widgetSelected(SelectionEvent e) {
				setTextValue(mjSpSl.getSelection(),mjSpTxt,majorSpacing);
		   }
		});
		mjSpTxt=new Text(flowComposite,SWT.BORDER|SWT.SINGLE);
		mjSpTxt.setTextLimit(2);
		gd = new GridData(3);
		gd.widthHint = parentWizard.getTextSize();
		mjSpTxt.setLayoutData(gd);

		setTextValue(mjSpSl.getSelection(),mjSpTxt,majorSpacing);
		mjSpTxt.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setSliderValue(mjSpSl,mjSpTxt.getText(),majorSpacing);
			}
		});	  
		
		//minorSpacing
        label = new Label(flowComposite,SWT.NONE);
        label.setText("&minorSpacing");
        mnSpSl = new Slider(flowComposite,SWT.NONE);
        mnSpSl.setMaximum(20);
        mnSpSl.setSelection(values[4].intValue());
		gd = new GridData(GridData.FILL_HORIZONTAL);
		mnSpSl.setLayoutData(gd);
		mnSpSl.addSelectionListener(new SelectionAdapter(){
		   public void widgetSelected(SelectionEvent e) {
			  setTextValue(mnSpSl.getSelection(),mnSpTxt,minorSpacing);
		   }
		});
		mnSpTxt=new Text(flowComposite,SWT.BORDER|SWT.SINGLE);
		mnSpTxt.setTextLimit(2);
		gd = new GridData(3);
		gd.widthHint = parentWizard.getTextSize();
		mnSpTxt.setLayoutData(gd);

		setTextValue(mnSpSl.getSelection(),mnSpTxt,minorSpacing);
		mnSpTxt.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setSliderValue(mnSpSl,mnSpTxt.getText(),minorSpacing);
			}
		});
		
        label = new Label(flowComposite,SWT.NONE);
        label.setText("&horizontal");
        horisontalChb = new Button(flowComposite,SWT.CHECK);
        // Here 0 means horizontal: a zero in values[0] checks the box, and the listener below
        // writes 0 when checked and 1 when cleared.
        if(values[0].intValue()==0){
		    horisontalChb.setSelection(true);
		}else{
		    horisontalChb.setSelection(false);
		}
        horisontalChb.addSelectionListener(new SelectionAdapter(){
           public void widgetSelected(SelectionEvent e) {
               if(horisontalChb.getSelection())
                   values[0]=  new Integer(0);
               else
                   values[0]=  new Integer(1);
          }
        });
        
		return flowComposite;
	}
	// Field type maps to values index: majorAligment->2, minorAligment->1, majorSpacing->3, minorSpacing->4
	private void setTextValue(int value,Text t,int type){
   	  
	  	// Once the box's modify listener is attached, writing the text runs setSliderValue with
	  	// the same number, which stores it, sets that field's status OK and notifies the page; the
	  	// switch below then stores the number again directly.
	  	t.setText(Integer.valueOf(value).toString());
	  	switch(type){
	  	    case majorAligment: values[2] = Integer.valueOf(value); break;
	  	    case minorAligment: values[1] = Integer.valueOf(value); break;
	  	    case majorSpacing: values[3] = Integer.valueOf(value); break;
	  	    case minorSpacing: values[4] = Integer.valueOf(value); break;
	  	}
	}
	/**
	 * Parses the box text, moves the slider to it and accepts it only if the slider kept that
	 * exact number. On success it stores the number in the matching values slot and sets that
	 * field's status OK; otherwise only the status changes. Either way the page is told to
	 * re-check.
	 */
	private void setSliderValue(Slider s,String value,int type){
		try{
			// Throws NumberFormatException for empty or non-numeric text, such as a cleared field,
			// and for a number outside the slider's range. The previous number then stays in
			// values and only the status changes.
			Integer number=new Integer(value);
			s.setSelection(number);
			// The slider clamps an out-of-range selection rather than failing, so this read-back
			// is the range check; for example, text 35 comes back as a smaller number, and
			// throwing sends it to the same error branch as unparsable text.
			if(s.getSelection()!=number.intValue())
				throw new NumberFormatException();
		    switch(type){
		        case majorAligment: values[2] = number.intValue();majorAligmentStatus.setOK(); break;
		        case minorAligment: values[1] = number.intValue();minorAligmentStatus.setOK(); break;
		        case majorSpacing: values[3] = number.intValue();majorSpacingStatus.setOK(); break;
		        case minorSpacing: values[4] = number.intValue();minorSpacingStatus.setOK(); break;
		    }
	        updateStatus();
		}catch(java.lang.NumberFormatException e){
	        switch(type){
	            case majorAligment: majorAligmentStatus.setError("not valid value"); break;
	            case minorAligment: minorAligmentStatus.setError("not valid value"); break;
	            case majorSpacing: majorSpacingStatus.setError("not valid value"); break;
	            case minorSpacing: minorSpacingStatus.setError("not valid value"); break;
	        }
	        updateStatus();
		}
	}
	/**
	 * Every edit, valid or not, ends here, so the page re-checks itself after each keystroke or
	 * slider move.
	 */
	protected void updateStatus() {
		parentWizard.dialogChanged();
	}
	/**
	 * Builds a fresh array on each call, in the fixed order major alignment, minor alignment,
	 * major spacing, minor spacing; the status objects inside are the shared ones and keep
	 * changing as the user types.
	 */
	public IStatus[] getStatus(){
		return new IStatus[] {
				majorAligmentStatus,
				minorAligmentStatus,
				majorSpacingStatus,
				minorSpacingStatus};		
	}

	/**
	 * The same array the constructor received, holding the latest accepted numbers and the
	 * checkbox flag.
	 */
	public Integer[] getValues(){
		return values;
	}
	
}
