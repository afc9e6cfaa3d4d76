/*
 * Lets the Eclipse properties view show and edit a connection's name, stroke colour, router,
 * stroke width and stroke style. Descriptors are built once, each with an Integer id that
 * getPropertyValue and setPropertyValue switch on. Combo properties move between model values and
 * list indices: SWT line-style constants become indices 0 to 4 and router values 0 to 2. The
 * colour travels as "RGB {r, g, b}" text, built by the getter and parsed back by toRGB in the
 * setter.
 */
package cs.properties;

import designer.model.DesignerModelManager;

import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

import vlspec.layout.Color;
import vlspec.layout.Connection;
import vlspec.layout.ConnectionRouter;
import vlspec.layout.LayoutFactory;

public class ConnectionPropertySource implements IPropertySource {

	protected IPropertyDescriptor[] propertyDescriptors;
	
    protected Connection connection;
    
	protected String connectionCategory = "connection";

	protected String strokeCategory = "stroke";
	
	protected String linkCategory = "linkLayout";
	
	/**
	 * The index order matches the router values used for id 16: 0 is NULL, 1 is MANHATTEN and 2 is
	 * BENDPOINT.
	 */
	protected static String[] routerValues = { "Null", "Manhatten" ,"BendPoint" };
	
	protected static String[] booleanValues = { "true" , "false" };
	
	/**
	 * Index i here must match case i in both style switches; for example, 2 is SWT.LINE_DASHDOT.
	 */
	protected static String[] strokeStyleValues = { "solid" , "dash","dash dot", "dash dot dot", "dot" };

	public ConnectionPropertySource( Connection element ) {
		super();
		connection = element;
	}

	protected IPropertyDescriptor[] addPropertyDescriptors( IPropertyDescriptor[] descriptors ) {
		CopyOnWriteArrayList old = new CopyOnWriteArrayList( descriptors );

		    PropertyDescriptor idDescriptor = new TextPropertyDescriptor( new Integer( 0 ), "name" );
		    idDescriptor.setCategory( connectionCategory );
			// The name is validated against the alphabet of the connection's symbol together with
			// the connection itself.
			idDescriptor.setValidator( new FigureCellEditorValidator ( 
							connection.getSymbol().getAlphabet(),connection ) ); 
			old.add(idDescriptor);

			PropertyDescriptor sColorDescriptor = new ColorPropertyDescriptor( new Integer( 15 ), "color" );
		    sColorDescriptor.setCategory( strokeCategory );
			old.add( sColorDescriptor );
			
			PropertyDescriptor routerDescriptor = new ComboBoxPropertyDescriptor( new Integer( 16 ), "router", routerValues );
			routerDescriptor.setCategory( strokeCategory );
			old.add( routerDescriptor );
			
			PropertyDescriptor widthProp = new TextPropertyDescriptor( new Integer( 8 ), "width" );
			widthProp.setValidator( DesignerNumberCellEditorValidator.instance() );
			widthProp.setCategory( strokeCategory );
			old.add(widthProp);
			
			PropertyDescriptor styleBorderDescriptor = new ComboBoxPropertyDescriptor( new Integer( 10 ), "style", strokeStyleValues );
			styleBorderDescriptor.setCategory( strokeCategory );
			old.add(styleBorderDescriptor);
			
			return (IPropertyDescriptor[]) old.toArray( new IPropertyDescriptor[ 0 ]);
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		// Built on first request and then reused for the lifetime of this source.
		if( propertyDescriptors == null )
			propertyDescriptors = addPropertyDescriptors( new IPropertyDescriptor[ 0 ]);
		return propertyDescriptors;
	}

	public Object getEditableValue() {
		return connection;
	}

	public Object getPropertyValue(Object id) {
        switch ((Integer) id) {
	        case 10 : // style 
				// Turns the SWT style constant into the combo index for strokeStyleValues.
				switch ( connection.getStrokeStyle() ) {
					case SWT.LINE_SOLID:
						return new Integer( 0 );
					case SWT.LINE_DASH:
						return new Integer( 1 );	
					case SWT.LINE_DASHDOT:
						return new Integer( 2 );
					case SWT.LINE_DASHDOTDOT:
						return new Integer( 3 );
					case SWT.LINE_DOT:
						return new Integer( 4 );
				}
				// any other style selects none of them
				return new Integer( -1 );
	        case 16 : // router: null, manhatten, bendpoint
	        	switch(connection.getRouter().getValue()) {
	        		case 0: return new Integer(0);
	        		case 1: return new Integer(1);
	        		case 2: return new Integer(2);	        			
				}
	        case 8 : // stroke width
				// The width is returned as text for the text cell; for example, 2 becomes "2".
				return new String(new Integer( connection.getStrokeWidth() ).toString());				
	        case 15 : // color
	        	// The text format is the one toRGB parses, so a colour read here can be written
	        	// back unchanged.
	        	return "RGB {"+connection.getStrokeColor().getRed()+", "+connection.getStrokeColor().getGreen()+", "+connection.getStrokeColor().getBlue()+"}";
	        case 17 :
	        	return "Hallo";
	        case 0 : // name
	        	return connection.getName();
			}
		return null;
	}

	public boolean isPropertySet(Object id) {
		return false;
	}

	public void resetPropertyValue(Object id) {
		// noop
	}

	public void setPropertyValue(Object id, Object value) {
	     switch ((Integer) id) {
	     	case 16 : //router
	     		// An index outside 0 to 2 leaves the router as it was.
	     		switch (((Integer) value).intValue()) {
	     			case 0 : connection.setRouter(ConnectionRouter.NULL);
	     				break;
	     			case 1 : connection.setRouter(ConnectionRouter.MANHATTEN);
							break;
	     			case 2 : connection.setRouter(ConnectionRouter.BENDPOINT);
							break;
	     		}
				break;
	     	case 15 : //color
		     	// Each colour edit stores a newly created Color built from the parsed RGB text.
		     	LayoutFactory factory = DesignerModelManager.getVLSpecLayoutFactory();
				RGB rgb = toRGB( (String)value );
				Color color = factory.createColor();
				color.setBlue(rgb.blue);
				color.setGreen(rgb.green);
				color.setRed(rgb.red);
				connection.setStrokeColor(color);	        
				break;
	    	case 8 :    // setting stroke width
					// new Integer(String) throws NumberFormatException for non-numeric text.
					connection.setStrokeWidth( new Integer( (String) value ) );
					break;			
	    	case 0 : // set name	
	    		connection.setName( (String)value );
	    		break;
	        case 10 : // set style
				// An index outside 0 to 4 leaves the stroke style as it was.
				switch ( ( (Integer) value ).intValue() ) {
					case 0:
						connection.setStrokeStyle( SWT.LINE_SOLID );
						break;
					case 1:
						connection.setStrokeStyle( SWT.LINE_DASH );
						break;
					case 2:
						connection.setStrokeStyle( SWT.LINE_DASHDOT );
						break;
					case 3:
						connection.setStrokeStyle( SWT.LINE_DASHDOTDOT );
						break;
					case 4:
						connection.setStrokeStyle( SWT.LINE_DOT );
						break;			
				}
				break;
		}
	}
	
	/**
	 * Parses "RGB {r, g, b}": for "RGB {0, 128, 255}", s becomes "0, 128, 255}", red is the text
	 * before the first comma (0), green the next field (128), and blue the text up to "}" (255).
	 */
	protected RGB toRGB( String value ) {
		int i = value.indexOf("{");
		String s = value.substring(i+1, value.length() );
		i = s.indexOf(",");
		int r = new Integer( s.substring( 0, i ).trim() ); 
		s = s.substring(i+1, s.length() );
		i = s.indexOf(",");
		int g = new Integer( s.substring( 0, i ).trim() );
		s = s.substring(i+1, s.length() );
		i = s.indexOf("}");
		int b = new Integer( s.substring( 0, i ).trim() );
		return new RGB( r, g, b );
	}
}
