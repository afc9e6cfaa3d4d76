package designer;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the designer plug-in. Its class also locates the plug-in's icons
 * (under designer/icons/).
 */
public class DesignerPlugin extends AbstractUIPlugin {

	/** The plug-in's id. */
	public static final String PLUGIN_ID = "designer"; //$NON-NLS-1$

	private static DesignerPlugin plugin;

	public DesignerPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the shared instance
	 */
	public static DesignerPlugin getDefault() {
		return plugin;
	}
}
