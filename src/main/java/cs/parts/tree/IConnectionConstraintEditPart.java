/*
 * Contract for parts that expose a connection layout together with its containment constraint.
 */
package cs.parts.tree;

import model.ConnectionLayout;

import vlspec.layout.ContainmentConstraint;

public interface IConnectionConstraintEditPart{
	public ConnectionLayout getConnectionLayout();
	
	public ContainmentConstraint getConnectionConstraint();
}
