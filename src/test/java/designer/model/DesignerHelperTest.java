package designer.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import vlspec.VlspecFactory;
import vlspec.abstractsyntax.Alphabet;
import vlspec.abstractsyntax.SymbolType;
import vlspec.layout.LayoutFactory;
import vlspec.layout.Shape;

public class DesignerHelperTest {

	/** A name is free, or gets the smallest free number; figures and symbols both count. */
	@Test
	public void uniqueNameSkipsNamesOfSymbolsAndFigures() {
		Alphabet alphabet = VlspecFactory.eINSTANCE.createAlphabet();
		SymbolType node = VlspecFactory.eINSTANCE.createSymbolType();
		node.setName("Node"); //$NON-NLS-1$
		alphabet.getSymbolType().add(node);
		Shape box = LayoutFactory.eINSTANCE.createShape();
		box.setName("CopyOfBox"); //$NON-NLS-1$
		node.getFigure().add(box);
		Shape box1 = LayoutFactory.eINSTANCE.createShape();
		box1.setName("CopyOfBox1"); //$NON-NLS-1$
		node.getFigure().add(box1);

		assertEquals("Free", DesignerHelper.getUniqueName(alphabet, "Free")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("Node1", DesignerHelper.getUniqueName(alphabet, "Node")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("CopyOfBox2", DesignerHelper.getUniqueName(alphabet, "CopyOfBox")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
