package cs.parts.tree;

/**
 * CompoundShapeSpec and RelationPanelSpec file tree 
 * interface for getting context and handling context menu;
 * 
 */
public interface ContextTreeEditPart {
	
	/**
	 * @return the relationship context
	 */
	public Object getContext();
	
	/**
	 * @return the parent edit part who depends on the relationship context
	 */
	public ContextTreeEditPart getParentContextTreeEditPart();
	
	/**
	 * handle the context menu for DoubleClick when context changed.
	 */
	public void handleMouse(int viewerState);
	
	/**
	 * return the visual palette root type;
	 */
	public int getPaletteRootType();

}
