package app.reaction

/** A screen's reactions that a subclass binds ([ReactionAction] as a class to extend). */
abstract class ReactionAdapter : ReactionAction
