package designer;

import cs.editor.FigureLayoutPage;

import model.LayoutContainer;
import model.LayoutElement;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageBookView;
import org.eclipse.ui.views.properties.IPropertySheetPage;

/**
 * The layout view: shows one layout element of the active specification editor on a
 * FigureLayoutPage. The view's secondary id is the element's URI fragment in the editor's file,
 * so each layout element has a view of its own.
 */
public class VLLayoutView extends PageBookView {

	/** The id of the view. */
	public static final String ID = "designer.VLLayoutView"; //$NON-NLS-1$

	protected IPage createDefaultPage(PageBook book) {
		MessagePage page = new MessagePage();
		initPage(page);
		page.createControl(book);
		page.setMessage("No layout of an open specification"); //$NON-NLS-1$
		return page;
	}

	protected PageRec doCreatePage(IWorkbenchPart part) {
		VlspecTreeEditor editor = (VlspecTreeEditor) part;
		LayoutContainer container = (LayoutContainer) editor.getAdapter(LayoutContainer.class);
		EObject element = container.eResource().getEObject(getViewSite().getSecondaryId());
		if (!(element instanceof LayoutElement))
			return null;
		FigureLayoutPage page = new FigureLayoutPage(editor, (LayoutElement) element);
		initPage(page);
		page.createControl(getPageBook());
		return new PageRec(part, page);
	}

	protected void doDestroyPage(IWorkbenchPart part, PageRec pageRecord) {
		pageRecord.page.dispose();
		pageRecord.dispose();
	}

	protected IWorkbenchPart getBootstrapPart() {
		return getSite().getPage().getActiveEditor();
	}

	protected boolean isImportant(IWorkbenchPart part) {
		return part instanceof VlspecTreeEditor;
	}

	/**
	 * The Properties view edits what is selected here through the editor's command stack.
	 */
	public <T> T getAdapter(Class<T> type) {
		if (type == IPropertySheetPage.class && getCurrentContributingPart() != null)
			return getCurrentContributingPart().getAdapter(type);
		return super.getAdapter(type);
	}
}
