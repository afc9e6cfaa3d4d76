import java.lang.reflect.Method;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Starts the assembled IDE as <code>java -jar org.eclipse.osgi.jar ARGS</code> does, after making the
 * workspace create the project whose folder (with its .project file) the system property
 * <code>designer.project</code> names: a folder of the workspace is a project only once the
 * workspace has created it. Run as a source file: <code>java -cp org.eclipse.osgi.jar Launch.java ARGS</code>.
 */
public class Launch {

	public static void main(String[] args) throws Exception {
		BundleContext context = EclipseStarter.startup(args, null);
		Bundle resources = null;
		for (Bundle bundle : context.getBundles())
			if ("org.eclipse.core.resources".equals(bundle.getSymbolicName())) //$NON-NLS-1$
				resources = bundle;
		Class<?> monitor = resources.loadClass("org.eclipse.core.runtime.IProgressMonitor"); //$NON-NLS-1$
		Object workspace = call(resources, "ResourcesPlugin", null, "getWorkspace"); //$NON-NLS-1$ //$NON-NLS-2$
		Object root = call(resources, "IWorkspace", workspace, "getRoot"); //$NON-NLS-1$ //$NON-NLS-2$
		Object project = resources.loadClass("org.eclipse.core.resources.IWorkspaceRoot") //$NON-NLS-1$
				.getMethod("getProject", String.class).invoke(root, System.getProperty("designer.project")); //$NON-NLS-1$ //$NON-NLS-2$
		Class<?> iProject = resources.loadClass("org.eclipse.core.resources.IProject"); //$NON-NLS-1$
		if (!((Boolean) call(resources, "IProject", project, "exists"))) //$NON-NLS-1$ //$NON-NLS-2$
			iProject.getMethod("create", monitor).invoke(project, new Object[] {null}); //$NON-NLS-1$
		iProject.getMethod("open", monitor).invoke(project, new Object[] {null}); //$NON-NLS-1$
		Object result = EclipseStarter.run(null);
		EclipseStarter.shutdown();
		System.exit(result instanceof Integer ? (Integer) result : 0);
	}

	private static Object call(Bundle bundle, String type, Object target, String method) throws Exception {
		Method m = bundle.loadClass("org.eclipse.core.resources." + type).getMethod(method); //$NON-NLS-1$
		return m.invoke(target);
	}
}
