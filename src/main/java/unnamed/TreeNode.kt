/*
 * Abstract base whose subclasses must supply their child nodes as a list.
 */
package unnamed

abstract class TreeNode {
    abstract fun getChildren(): List<TreeNode>
}
