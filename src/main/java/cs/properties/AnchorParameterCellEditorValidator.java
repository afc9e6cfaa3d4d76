/*
 * Checks text typed into an anchor's relative-position cells: editing is refused unless the
 * anchor's kind is XY, and the text is accepted only if it parses as a double. One shared
 * validator is cached and is replaced whenever it is requested for a different anchor.
 */
package cs.properties;

import org.eclipse.jface.viewers.ICellEditorValidator;

import vlspec.layout.Anchor;
import vlspec.layout.AnchorKind;

public class AnchorParameterCellEditorValidator extends Object implements
                ICellEditorValidator {
        private static AnchorParameterCellEditorValidator instance;
        
        private Anchor anchor;
        
        public static AnchorParameterCellEditorValidator instance(Anchor anchor) {
                // Anchors are compared by identity, so asking again for the same anchor reuses the
                // cached validator instead of building a new one.
                if(instance == null || instance.anchor != anchor) {
                        instance = new AnchorParameterCellEditorValidator(anchor);
                }
                return instance;
        }
        
        public AnchorParameterCellEditorValidator(Anchor anchor) {
                super();
                this.anchor = anchor;
        }
        
        public String isValid(Object value) {
                // Returning a message marks the edit invalid and returning null accepts it, so
                // every non-XY anchor rejects all input.
                if(anchor.getKind() != AnchorKind.XY) {
                        return "value is not editable";
                }
                else {
                        try {
                                // The parsed Double is discarded; only the exception matters, so
                                // "abc" yields the second message.
                                new Double((String)value);
                                return null;
                        } catch (NumberFormatException e) {
                                return "the value is not a double";
                        }
                }
        }
}
