/*
 * Kinds of text input a TextInputConfig can declare through inputType.
 */
package ui.input

enum class TextInputType { TEXT, PASSWORD, PHONE, DATE }
