/*
 * Edit part for a containment constraint whose child is a Text, drawn through a ShapeProvider
 * built for that text. It adapts the text as well as the constraint, so notifications from both
 * arrive in notifyChanged. There, feature ids from the designer package update the border, fill,
 * font or opacity on the provider, and the layout is refreshed only for the border features and
 * feature 5.
 */
package cs.parts.graphical;

import cs.properties.ContainmentTextFigurePropertySource;

import designer.figures.ShapeProvider;
import designer.model.DesignerHelper;

import model.LayoutContainer;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.ui.views.properties.IPropertySource;

import vlspec.layout.ContainmentConstraint;
import vlspec.layout.LayoutPackage;
import vlspec.layout.Text;

public class TextFigureEditPart extends ContainmentConstraintEditPart {

  public TextFigureEditPart(ContainmentConstraint obj, LayoutContainer layoutModel) {
    super(obj, layoutModel);
  }
  
  public Text getText(){
  	return (Text)vlFigure;
  }
  
  @Override
  public void activate() {
    if (isActive()) {
      return;
    }
    // Adapting the text as well lets changes to its own properties reach notifyChanged.
    vlFigure.eAdapters().add(this);
    super.activate();
  }

  @Override
  public void deactivate() {
    if (!isActive()) {
      return;
    }
    vlFigure.eAdapters().remove(this);
    super.deactivate();
  }
  
  @Override
  protected IFigure createFigure() {
  	// The provider is created here, so the inherited refreshVisuals requires createFigure to have
  	// run first.
  	shapeProvider = new ShapeProvider(getText());
    return shapeProvider.getFigure();
  }
  @Override
	public Object getAdapter(Class key) {
		if(IPropertySource.class == key)
			return getPropertySource();

		return super.getAdapter(key);
	}
	@Override
	protected IPropertySource getPropertySource() {
		// A new property source is built on each call and is not stored in the inherited field.
		return new ContainmentTextFigurePropertySource(getContainmentConstraint());
	}
	@Override
	public void notifyChanged(Notification notification) {
		// As in the base class, the notifier's class name up to its first dot must equal the
		// designer package name, and a null notifier is accepted.
		String packageName = DesignerHelper.PACKAGE_NAME;
		if(notification.getNotifier() != null) {
			packageName = notification.getNotifier().getClass().getName();
			packageName = packageName.substring(0, packageName.indexOf(".")); 
		}
		if (packageName.equals(DesignerHelper.PACKAGE_NAME)) {
			// feature ids of LayoutPackage
			int feature = notification.getFeatureID(LayoutPackage.class);	
			// Features 1, 2 and 6 rebuild the border and also refresh the layout, while fill, font
			// and opacity changes only update the figure.
			switch (feature) {
			case 1:
			case 2:
			case 6:
				shapeProvider.changeBorder(getText());
				refreshVisuals();
				break;
			case 7:
				shapeProvider.changeFillColor(getText());
				break;
			case 5:
				refreshVisuals();
				break;
			case 8:
			case 9:
			case 10:
				shapeProvider.changeFont(getText());
				break;
			case 3:
				shapeProvider.changeOpaque(getText());
				break;
			default:
				break;
			}
		}
	}
}
