/*
 * Builds a wizard page where the user picks one of five layouts in a read-only combo and, through
 * an Advanced toggle, edits extra settings for the border, flow and toolbar layouts, each held by
 * a group object. The combo's item index doubles as the layout kind: on creation the page selects
 * the provider's kind and gives the provider's values only to the group for that kind. Toggling
 * Advanced or changing the combo disposes the groups not chosen and builds the chosen one under a
 * shared parent, growing or shrinking the shell by that group's measured height. Group statuses
 * come back through dialogChanged, and getLayoutProvider rebuilds a provider from the current
 * selection and group values.
 */
package cs.wizards;

import designer.command.LayoutProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ChangeLayoutWizardPage extends WizardPage {

    /**
     * Its selection index is read as the layout kind everywhere: 2 is border, 3 flow, 4 toolbar,
     * and any other index, including -1 for no selection, has no advanced group.
     */
    private Combo layoutValues;
    
    private Button advancedBtn;
    /**
     * The group composites now on screen, or null when not shown; the dispose methods treat null
     * as nothing to remove.
     */
    private Composite borderComposite;
    private Composite flowComposite;
    private Composite toolbarComposite;
    /**
     * Shared parent that holds the Advanced button and whichever group composite is displayed.
     */
    private Composite layoutCompositeParent;
    
    private CreateFlowCompositeGroup flowCompositeGroup;
    private CreateBorderCompositeGroup borderCompositeGroup;
    private CreateToolbarCompositeGroup toolbarCompositeGroup;
    /**
     * -1 means not yet measured; each height is set on the group's first display and reused on
     * disposal, so the shell shrinks by the same amount it grew.
     */
    private int flowCompositeHeight = -1;
    private int borderCompositeHeight = -1;
    private int toolbarCompositeHeight = -1;
    
    private LayoutProvider layoutProvider;
    
    /**
     * Statuses of the group for the selected layout, set by doStatus. The array holds the group's
     * own status objects, so later edits in the group are seen when dialogChanged re-reads it. An
     * empty array means no messages and a complete page.
     */
    protected IStatus[] dialogStatus = new IStatus[0];
    
    /**
     * Constructor.
     */
    public ChangeLayoutWizardPage(LayoutProvider layoutProvider) {
        super("wizardPage");
        setTitle("change layout");
        setDescription("This wizard changes the layout of shape figure in " +
                "the visual language.");
        this.layoutProvider = layoutProvider;
    }

    /**
     * @see IDialogPage#createControl(Composite)
     */
    public void createControl(Composite parent) {
        initializeDialogUnits(parent);
        // create composite container
        Composite container = new Composite(parent, SWT.NONE);
        container.setFont(parent.getFont());
        container.setLayout(new GridLayout());
        container.setLayoutData(new GridData(
                GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
        Composite gContainer = new Composite(container, SWT.NONE);
        gContainer.setFont(parent.getFont());
        GridLayout gLayout = new GridLayout();
        gContainer.setLayout(gLayout);
        gLayout.numColumns = 2;
        gLayout.verticalSpacing = 9;
        Label label = new Label(gContainer, SWT.NULL);
        label.setText("&layout:");
        // layout selection combo; the item index is the layout kind
        layoutValues = new Combo(gContainer,  SWT.BORDER | SWT.READ_ONLY);
        layoutValues.setItems(new String[] {
            "XYLayout",
            "StackLayout",
            "BorderLayout",
            "FlowLayout",
            "ToolbarLayout"
        });
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        layoutValues.setLayoutData(gd);
        
        layoutValues.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent evt) {
                layoutCmbWidgetSelected(evt);
            }
        });
        
        // Order matters: the groups must exist before initialize selects the provider's kind, and
        // doStatus then reads the status of the group for that kind.
        createAdvancedControls(container);
        initialize();
        doStatus();
        setControl(container);
    }
    
    protected void createAdvancedControls(Composite parent) {
        layoutCompositeParent = new Composite(parent, SWT.NONE);
        layoutCompositeParent.setFont(parent.getFont());
        layoutCompositeParent.setFont(parent.getFont());
        layoutCompositeParent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layoutCompositeParent.setLayout(layout);
        advancedBtn = new Button(layoutCompositeParent, SWT.TOGGLE | SWT.CENTER);
        advancedBtn.setText("&Advanced>>");
        GridData data = this.setButtonLayoutData(advancedBtn);
        data.horizontalAlignment = GridData.BEGINNING;
        advancedBtn.setLayoutData(data);
        
        advancedBtn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                advanceSelected();
            }
        });
        // set advanced Groups (2 = border, 3 = flow, 4 = toolbar)
        switch(layoutProvider.getKind()) {
            case 2:
                flowCompositeGroup = new CreateFlowCompositeGroup(this, 
                        new Integer[] {0,0,0,0,0});
                borderCompositeGroup = new CreateBorderCompositeGroup(this, 
                        layoutProvider.getValues());
                toolbarCompositeGroup = new CreateToolbarCompositeGroup(this, 
                        new Integer[] {0,0,0,0});
                break;
            case 3:
                flowCompositeGroup = new CreateFlowCompositeGroup(this,
                        layoutProvider.getValues());
                borderCompositeGroup = new CreateBorderCompositeGroup(this, 
                        new Integer[] {0,0});
                toolbarCompositeGroup = new CreateToolbarCompositeGroup(this, 
                        new Integer[] {0,0,0,0});
                break;
            case 4:
                flowCompositeGroup = new CreateFlowCompositeGroup(this, 
                        new Integer[] {0,0,0,0,0});
                borderCompositeGroup = new CreateBorderCompositeGroup(this, 
                        new Integer[] {0,0});
                toolbarCompositeGroup = new CreateToolbarCompositeGroup(this, 
                        layoutProvider.getValues());
                break;
            default:
                flowCompositeGroup = new CreateFlowCompositeGroup(this, 
                        new Integer[] {0,0,0,0,0});
                borderCompositeGroup = new CreateBorderCompositeGroup(this, 
                        new Integer[] {0,0});
                toolbarCompositeGroup = new CreateToolbarCompositeGroup(this, 
                        new Integer[] {0,0,0,0});
        }
    }
    /**
     * Picks the status set for the selected layout and shows its most severe entry; with index 0,
     * 1 or no selection the empty set clears messages and completes the page.
     */
    private void doStatus(){
        // update advanced Group Status
        switch(layoutValues.getSelectionIndex()) {
        case 2:
            dialogStatus = borderCompositeGroup.getStatus();
            break;
        case 3:
            dialogStatus = flowCompositeGroup.getStatus();
            break;
        case 4:
            dialogStatus = toolbarCompositeGroup.getStatus();
            break;
        default:
            dialogStatus = new IStatus[0];
        }
        updateStatus(dialogStatus);
    }
    
    private void layoutCmbWidgetSelected(SelectionEvent evt) {
       // While the advanced area is closed no group is shown, so switching layouts only reads the
       // chosen layout's status.
       if(!advancedBtn.getSelection()) {
           doStatus();
           return;
       }
       // The group for the new layout is created and the other two are removed; choosing index 0
       // or 1 removes all three.
       switch(layoutValues.getSelectionIndex()) {
       case 2:
           disposeFlowComposite();
           disposeToolbarComposite();
           displayBorderComposite();
           break;
       case 3:
           disposeBorderComposite();
           disposeToolbarComposite();
           displayFlowComposite();
           break;
       case 4:
           disposeBorderComposite();
           disposeFlowComposite();
           displayToolbarComposite();
           break;
       default:
           disposeFlowComposite();
           disposeBorderComposite();
           disposeToolbarComposite();
       }
       doStatus();
    }
    
    /**
     * Closing the area removes every group; opening it shows only the one for the current combo
     * selection, so the shell grows by that group's height alone.
     */
    private void advanceSelected() {
       if(!advancedBtn.getSelection()) {
           advancedBtn.setText("&Advanced>>");
           disposeFlowComposite();
           disposeBorderComposite();
           disposeToolbarComposite();
       }
       else {
           advancedBtn.setText("&Advanced<<");
           switch(layoutValues.getSelectionIndex()) {
           case 2:
               disposeFlowComposite();
               disposeToolbarComposite();
               displayBorderComposite();
               break;
           case 3:
               disposeBorderComposite();
               disposeToolbarComposite();
               displayFlowComposite();
               break;
           case 4:
               disposeBorderComposite();
               disposeFlowComposite();
               displayToolbarComposite();
               break;
           default:
               disposeFlowComposite();
               disposeToolbarComposite();
               disposeBorderComposite();
           }
       }
    }

    /**
     * Each dispose method does nothing when its composite is null, so callers may remove all three
     * without tracking which is shown. The shell size is read before the layout pass and reduced
     * by the cached height.
     */
    private void disposeFlowComposite() {
        Shell shell = getShell();
        Point shellSize = shell.getSize();
        Composite composite = (Composite) getControl();
        if (flowComposite != null) {
            flowComposite.dispose();
            flowComposite = null;
            composite.layout();
            shell.setSize(shellSize.x, shellSize.y - flowCompositeHeight);
        }
    }
    
    private void disposeToolbarComposite() {
        Shell shell = getShell();
        Point shellSize = shell.getSize();
        Composite composite = (Composite) getControl();
        if (toolbarComposite != null) {
            toolbarComposite.dispose();
            toolbarComposite = null;
            composite.layout();
            shell.setSize(shellSize.x, shellSize.y - toolbarCompositeHeight);
        }
    }

    private void disposeBorderComposite() {
        Shell shell = getShell();
        Point shellSize = shell.getSize();
        Composite composite = (Composite) getControl();
        if (borderComposite != null) {
            borderComposite.dispose();
            borderComposite = null;
            composite.layout();
            shell.setSize(shellSize.x, shellSize.y - borderCompositeHeight);
        }
    }

    private void displayFlowComposite() {
        Shell shell = getShell();
        Point shellSize = shell.getSize();
        Composite composite = (Composite) getControl();
        flowComposite = flowCompositeGroup.createContents(layoutCompositeParent);
        if (flowCompositeHeight == -1) {
            // SWT.DEFAULT asks for the preferred size, and true flushes the cache. The height is
            // measured only on the first display.
            flowCompositeHeight = flowComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).y;
        }
        // Example: a 400-pixel-high shell showing a group measured at 120 grows to 520, and
        // disposing that group later brings it back to 400.
        shell.setSize(shellSize.x, shellSize.y + flowCompositeHeight);
        composite.layout();
    }

    private void displayToolbarComposite() {
        Shell shell = getShell();
        Point shellSize = shell.getSize();
        Composite composite = (Composite) getControl();
        toolbarComposite = toolbarCompositeGroup.createContents(
                layoutCompositeParent);
        if (toolbarCompositeHeight == -1) {
            toolbarCompositeHeight = toolbarComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).y;
        }
        shell.setSize(shellSize.x, shellSize.y + toolbarCompositeHeight);
        composite.layout();
    }
    
    private void displayBorderComposite() {
        Shell shell = getShell();
        Point shellSize = shell.getSize();
        Composite composite = (Composite) getControl();
        borderComposite = borderCompositeGroup.createContents
            (layoutCompositeParent);
        if (borderCompositeHeight == -1) {
            borderCompositeHeight = borderComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).y;
        }
        shell.setSize(shellSize.x, shellSize.y + borderCompositeHeight);
        composite.layout();
    }

    /**
     * Selecting by index works because the combo items are listed in kind order; SWT ignores an
     * index outside 0 to 4, leaving the combo with no selection.
     */
    protected void initialize() {
        layoutValues.select(layoutProvider.getKind());
       
    }
    
    /**
     * Called by a group after each edit; it re-evaluates the status array chosen by the last
     * doStatus without choosing the group again.
     */
    public void dialogChanged() {
        updateStatus(dialogStatus);
    }
    
    /**
     * Width hint for the groups' two-character text fields: four average character widths in
     * pixels.
     */
    public int getTextSize(){
        return convertWidthInCharsToPixels(4);
    }
    
    /**
     * A null status, as from an empty array, clears the error and completes the page. Any ERROR
     * blocks completion; every other non-OK severity still puts its message in the error area but
     * leaves the page complete, and an empty message becomes null so no blank error is set.
     */
    protected void updateStatus(IStatus status) {
        if (status == null) {
            setErrorMessage(null);
            setPageComplete(true);
            return;
        }
        setPageComplete(!status.matches(IStatus.ERROR));
        String message = status.getMessage();
        switch (status.getSeverity()) {
            case IStatus.OK:
                setMessage(message, IMessageProvider.NONE);
                setErrorMessage(null);
                break;
            default:
                if (message.length() == 0) {
                    message = null;
                }
                setMessage(null);
                setErrorMessage(message);
        }
    }
    
    protected void updateStatus(IStatus[] status){
        updateStatus(getMostSevere(status));
    }
    
    /**
     * The first ERROR found is returned at once; otherwise the highest severity is kept, with ties
     * going to the earlier entry. Example: [OK, WARNING, INFO] yields the WARNING, and an empty
     * array yields null.
     */
    private static IStatus getMostSevere(IStatus[] status) {
        IStatus max = null;
        for (int i= 0; i < status.length; i++) {
            IStatus curr= status[i];
            if (curr.matches(IStatus.ERROR)) {
                return curr;
            }
            if (max == null || curr.getSeverity() > max.getSeverity()) {
                max= curr;
            }
        }
        return max;
    }
    
    /**
     * Replaces the held provider with a new one built from the page: the kind is the combo index
     * and the values are the matching group's array, which holds the user's edits. For kinds 0 and
     * 1, or no selection, no values are set on the new provider.
     */
    public LayoutProvider getLayoutProvider() {
        layoutProvider = new LayoutProvider(new Integer[0]);
        layoutProvider.setKind(layoutValues.getSelectionIndex());
        switch(layoutProvider.getKind()) {
            case 2:
                layoutProvider.setValues(borderCompositeGroup.getValues());
                break;
            case 3:
                layoutProvider.setValues(flowCompositeGroup.getValues());
                break;
            case 4:
                layoutProvider.setValues(toolbarCompositeGroup.getValues());
                break;
        }
        return layoutProvider;
    }
    
    
    /**
     * Only swaps the held provider; the combo and groups built in createControl are not refreshed
     * from it.
     */
    public void setLayoutProvider(LayoutProvider layoutProvider) {
        this.layoutProvider = layoutProvider;
    }
    
}
